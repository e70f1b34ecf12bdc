/*
 * Supplies ViewPager pages for a list of attachments, building an image page for most items and a
 * cover-plus-player page for items of type 2. A video page shows a fitted cover and a play button.
 * Tapping the button goes through loadVideoPlay, which plays an origin path not starting with http
 * directly, or first downloads an http one while a progress circle fills. Only one player is held
 * at a time: currentPlatView tracks it, starting another page's player releases the previous one,
 * and stopPlayView releases it from outside. Start, stop and download callbacks are posted to the
 * UI thread before they touch views.
 */
package com.pelmevex.app36512.newforum.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.newforum.activity.ImagePreviewAndPingTuActivity;
import com.pelmevex.app36512.photoview.PhotoImageView.PhotoImageView;
import com.pelmevex.app36512.wedgit.listVideo.widget.CircleProgressView;
import com.pelmevex.app36512.wedgit.listVideo.widget.TextureVideoView;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.util.ImageLoader;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;

import annotation.Tagged;

import listener.FileReadyListener;
import listener.TapListener;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import download.DownloadCallback;
import download.DownloadManager;

/**
 * 配置图集的页面预览适配器
 */
public class PhotoPreviewAdapter extends PagerAdapter {
    private final Context mContext;
    /**
     * Backs getCount and instantiateItem, and pager positions index straight into it; the adapter
     * keeps the caller's list as passed rather than copying it.
     */
    private final List<CommonAttachEntity> infos;

    /**
     * Page views keyed by pager position, filled in instantiateItem and cleared in destroyItem, so
     * it only holds pages the pager currently keeps alive.
     */
    private final SparseArray<View> mViewsArray;

    /**
     * Besides posting work to the UI thread, it supplies the window metrics used for sizing, and
     * it is finished when a download fails.
     */
    ImagePreviewAndPingTuActivity activity;//为了在UI线程上使用runnable

    /**
     * The single player allowed to run: loadVideoPlay swaps it and stopPlayView releases and
     * clears it, so null means no player is held.
     */
    TextureVideoView currentPlatView;//当前正在播放的播放器

    /**
     * @param infos 配置图片预览的list
     */
    public PhotoPreviewAdapter(Context context, List<CommonAttachEntity> infos, ImagePreviewAndPingTuActivity activity) {
        mContext = context;
        this.infos = infos;
        this.activity = activity;
        mViewsArray = new SparseArray<>();

    }

    /**
     * Builds one video page. The cover is fitted to the screen and loaded from the attachment's
     * url, while the video itself is only fetched from origin_url after the play button is tapped.
     * The listeners wired here keep the cover, play button and progress circle in step with the
     * player's start, stop and info events.
     */
    private View getVideoView(CommonAttachEntity attachesEntity) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_photo_see_save_video, null);
        TextureVideoView videoView = inflate.findViewById(R.id.videoview_display);
        ImageView sdvCover = inflate.findViewById(R.id.sdv_cover);
        CircleProgressView circleProgressView = inflate.findViewById(R.id.circleProgressView);
        RelativeLayout rlRoot = (RelativeLayout) inflate.findViewById(R.id.rl_root);
        ImageView imv_play = inflate.findViewById(R.id.imv_play);

        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //监听播发状态
        videoView.setMediaPlayerCallback(new TextureVideoView.MediaPlayerCallback() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

            }

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                LogUtil.d("onCompletion");
            }

            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            }

            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                // Hides the cover once the player reports info code 3. The visibility check makes
                // this run once per showing, since the cover stays invisible until the stop
                // callback shows it again.
                if (what == 3 &&
                        sdvCover.getVisibility() == View.VISIBLE) {
                    LogUtil.d("ready to start");
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                    alphaAnimation.setDuration(500);
                    sdvCover.startAnimation(alphaAnimation);//播放图片消失动画

                    sdvCover.setVisibility(View.INVISIBLE);
                }

                return false;
            }

            @Override
            public void onVideoSizeChanged(MediaPlayer mediaPlayer, int VideoWidth, int videoHeight) {
            }

            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // Reports the player's raw what code to the user in a short toast.
                Toast.makeText(mContext, "播放出错，错误码 " + what, Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        // The cover is sized from the attachment's stored width and height, not from the loaded
        // bitmap, so a zero size falls back to full screen.
        setCoverSize(attachesEntity, sdvCover);
        ImageLoader.INSTANCE.loadImage(sdvCover, attachesEntity.getUrl());
        imv_play.setVisibility(View.VISIBLE);
        //点击加载视频，预览页面只有点击才会加载视频
        imv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap shows the progress circle before loading. For a local path
                // loadVideoPlay hides it again at once, while for a remote one it stays until the
                // download succeeds.
                circleProgressView.setVisibility(View.VISIBLE);
                imv_play.setVisibility(View.GONE);
                loadVideoPlay(videoView, circleProgressView, rlRoot, attachesEntity, imv_play);
            }
        });
        videoView.setVideoPlayStopCallback(new TextureVideoView.VideoPlayStopCallback() {
            @Override
            public void onStopCallback() {
                // Only attachments with a non-empty origin_url get their cover and play button
                // restored when playback stops. The click listener is replaced with one that
                // reloads through loadVideoPlay without showing the progress circle first.
                if (!StringUtils.isEmpty(attachesEntity.getOrigin_url())) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The restore is wrapped so any exception while updating these views
                            // is dropped instead of being raised on the UI thread.
                            try {
                                sdvCover.setVisibility(View.VISIBLE);
                                setCoverSize(attachesEntity, sdvCover);
                                imv_play.setVisibility(View.VISIBLE);
                                imv_play.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        imv_play.setVisibility(View.GONE);
                                        loadVideoPlay(videoView, circleProgressView, rlRoot, attachesEntity, imv_play);

                                    }
                                });
                            } catch (Exception e) {
                                //忽略异常
                            }
                        }
                    });
                }

            }
        });

        videoView.setVideoPlayStartCallback(new TextureVideoView.VideoPlayStartCallback() {
            @Override
            public void onStartCallback() {
                // Hiding the play button is posted to the UI thread through the activity, as the
                // stop callback does.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imv_play.setVisibility(View.GONE);

                    }
                });
            }
        });
        return inflate;
    }

    /**
     * Starts playback on one page's player. Example: tapping play on page B while page A plays
     * releases A through stopPlayView, then makes B current; tapping the same page again skips the
     * release.
     */
    private void loadVideoPlay(TextureVideoView videoView, CircleProgressView circleProgressView, RelativeLayout rlRoot, CommonAttachEntity attachesEntity, ImageView imv_play) {
        //需要区别远程视频和本地视频，远程视频先下载
        if (currentPlatView != videoView) {
            stopPlayView();
        }
        currentPlatView = videoView;
        // An empty origin_url, or one not starting with http, is handed to the player unchanged as
        // a local path. Only http and https urls go through the downloader.
        if (StringUtils.isEmpty(attachesEntity.getOrigin_url()) || !attachesEntity.getOrigin_url().startsWith("http")) {
            setVideoViewSize(attachesEntity, videoView);
            circleProgressView.setVisibility(View.GONE);
            videoView.setVideoPath(attachesEntity.getOrigin_url());
            videoView.prepare();

            if (imv_play != null) {
                imv_play.setVisibility(View.GONE);
            }

        } else {

            // Success is posted through the activity and progress through the circle view's own
            // queue, so view updates from this callback run on the UI thread.
            DownloadManager.getInstance().download(attachesEntity.getOrigin_url(), new DownloadCallback() {
                @Override
                public void onDownloadFailure(String message) {
                    // Any download failure closes the whole preview screen rather than just this
                    // page.
                    activity.finish();
                }

                @Override
                public void onDownloadSuccess(final String path) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setVideoViewSize(attachesEntity, videoView);
                            circleProgressView.setVisibility(View.GONE);
                            videoView.setVideoPath(path);
                            videoView.prepare();
                            // Marks this view as current again once the downloaded file is ready
                            // to play.
                            currentPlatView = videoView;

                            if (imv_play != null) {
                                imv_play.setVisibility(View.GONE);
                            }
                        }
                    });
                }

                @Override
                public void onStartDownload(Call call) {
                }

                @Override
                public void onDownloadProgress(final long progress, final long max, final boolean done) {
                    circleProgressView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Progress is the fraction done; for example, 300 of 1200 gives 0.25.
                            // The float multiply keeps the long division from truncating to 0.
                            circleProgressView.setProgress(progress * 1.0f / max);
                            LogUtil.i("progress>>>" + progress * 1.0f / max);
                        }
                    });

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Image pages only load the attachment url and have no playback state, so nothing here touches
     * currentPlatView.
     */
    @Tagged
    private View getImageView(final int position) {
        PhotoImageView photoView = new PhotoImageView(mContext);

        photoView.loadUrl(infos.get(position).getUrl());
        photoView.setOnTapListener(new TapListener() {
            @Override
            public void onTap() {
            }
        });
        photoView.setOnFileReadyListener(new FileReadyListener() {
            public void onFileReady(File file, String s) {
                LogUtil.d("onFileReady");
            }
        });
        return photoView;
    }

    /**
     * Returning POSITION_NONE makes the ViewPager destroy and recreate every page on
     * notifyDataSetChanged instead of reusing them.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing by position keeps mViewsArray in step with the pages the pager has dropped. The
        // object passed in is the page view that instantiateItem returned.
        mViewsArray.remove(position);
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    /**
     * The identity check works because instantiateItem returns the page view itself as its key.
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // Type 2 gets the video page with its player; every other type gets an image page.
        if (infos.get(position).getType() == 2) {
            view = getVideoView(infos.get(position));
        } else {
            view = getImageView(position);
        }

        mViewsArray.put(position, view);
        // The page is added to the container before it is returned, because a PagerAdapter's
        // instantiateItem is responsible for attaching its view.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    /**
     * Fits the view inside the screen while keeping the attachment's aspect ratio: a shape taller
     * than the screen fills the height, otherwise it fills the width. With a 1080x1920 screen, a
     * 1000x500 cover becomes 1080x540, and a 500x2000 one becomes 480x1920.
     */
    private void setCoverSize(CommonAttachEntity attachesEntity, View view) {
        //根据封面的长宽和屏幕的长宽进行适当缩放
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics reports the full display size, including areas taken by system bars, so
        // the fit uses the whole physical screen.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int width = attachesEntity.getWidth();
        int height = attachesEntity.getHeight();
        //加判断处理，当出现异常视频时不能让其垮掉
        if (height == 0 || width == 0) {
            // Falling back to the screen size avoids dividing by zero below. It also gives a
            // full-screen fit, since equal ratios take the fill-width branch.
            width = dm.widthPixels;
            height = dm.heightPixels;
        }
        int screenWidth = dm.widthPixels; //屏幕尺寸
        int screenHeight = dm.heightPixels;
        int reWidth; //要控制的视频尺寸
        int reHeight;

        if (height / (float) width > screenHeight / (float) screenWidth) {
            // The cast truncates toward zero, so the fitted side can be up to one pixel short of
            // the exact ratio.
            reWidth = (int) (width * (float) screenHeight / height);
            reHeight = screenHeight;
        } else {
            reWidth = screenWidth;
            reHeight = (int) (height * (float) screenWidth / width);

        }
        // Changes the view's existing layout params in place, so the view must already have params
        // from its inflated layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = reWidth;
        params.height = reHeight;
        view.setLayoutParams(params);
    }

    /**
     * Uses the same fit-to-screen scaling as setCoverSize, applied to the video view with the
     * attachment size, falling back to the screen size when either side is zero.
     */
    private void setVideoViewSize(CommonAttachEntity attachesEntity, TextureVideoView videoView) {
        //根据视频的长宽和屏幕的长宽进行适当缩放
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int width = attachesEntity.getWidth();
        int height = attachesEntity.getHeight();
        //加判断处理，当出现异常视频时不能让其垮掉
        if (height == 0 || width == 0) {
            width = dm.widthPixels;
            height = dm.heightPixels;
        }

        int screenWidth = dm.widthPixels; //屏幕尺寸
        int screenHeight = dm.heightPixels;
        int reWidth; //要控制的视频尺寸
        int reHeight;
        if (height / (float) width > screenHeight / (float) screenWidth) {

            reWidth = (int) (width * (float) screenHeight / height);
            reHeight = screenHeight;
        } else {
            reWidth = screenWidth;
            reHeight = (int) (height * (float) screenWidth / width);

        }
        // The player gets the same fitted box as its cover, because both are computed from the
        // same stored attachment size with the same formula.
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        params.width = reWidth;
        params.height = reHeight;
        //控制视频显示比例
        LogUtil.d("screen width:" + mContext.getResources().getDisplayMetrics().widthPixels);
        LogUtil.d("video width:" + params.width);
        LogUtil.d("video height:" + params.height);

        videoView.setLayoutParams(params);

    }

    /**
     * Releases the current player, clears its path and forgets it, so the next loadVideoPlay has
     * nothing to stop. Calling this with no player held does nothing.
     */
    public void stopPlayView() {
        if (currentPlatView != null) {
            currentPlatView.release(); //释放
            currentPlatView.setVideoPath(null);
            currentPlatView = null;
        }

    }
}
