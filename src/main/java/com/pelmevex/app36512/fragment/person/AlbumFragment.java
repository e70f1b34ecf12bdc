/*
 * Gives the shared paged list its album request, photo rows and privacy check, all read from the
 * arguments newInstance stores. When the viewer is the owner, that is when uid equals the
 * session's uid, the privacy rules are skipped and every day is requested. Otherwise the list is
 * hidden for WHO_SELF, or for WHO_FOLLOWED when is_be_followed is not 1, and the day limit is sent
 * as given.
 */
package com.pelmevex.app36512.fragment.person;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.List;

import api.ProfileApi;
import http.HttpClient;
import imageloader.ImageOptions;
import retrofit2.Call;
import session.UserSession;

/**
 * A home page tab of a user's photos, with the page's privacy settings (who may see the lists and
 * for how long) and the follow state between the two users.
 */
public class AlbumFragment extends PersonListFragment<PhotoInfoEntity> {
    /** user_list_who: only the users the owner follows may see the lists. */
    private static final int WHO_FOLLOWED = 1;
    /** user_list_who: only the owner. */
    private static final int WHO_SELF = 2;

    public static AlbumFragment newInstance(int uid, int userListWho, int userListHowLong, int isFollow, int isBeFollowed) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        args.putInt("user_list_who", userListWho);
        args.putInt("user_list_how_long", userListHowLong);
        args.putInt("is_follow", isFollow);
        args.putInt("is_be_followed", isBeFollowed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String hiddenText() {
        Bundle args = getArguments();
        // The owner always sees their own photos, whatever the privacy settings are.
        if (args.getInt("uid") == UserSession.getInstance().getUid()) {
            return null;
        }
        int who = args.getInt("user_list_who");
        // For example, who 1 with is_be_followed 0 hides the list; who 1 with is_be_followed 1, or
        // any other who value, shows it.
        if (who == WHO_SELF || (who == WHO_FOLLOWED && args.getInt("is_be_followed") != 1)) {
            return "对方设置了隐私，暂时无法查看";
        }
        return null;
    }

    /** The photos of the last user_list_how_long days (0 or less: all of them). */
    @Override
    protected Call<BaseEntity<List<PhotoInfoEntity>>> request(int page) {
        Bundle args = getArguments();
        // For example, a stored limit of -3 is sent as 0, the same value as the owner's own
        // request.
        int days = args.getInt("uid") == UserSession.getInstance().getUid() ? 0 : Math.max(args.getInt("user_list_how_long"), 0);
        return HttpClient.getInstance().create(ProfileApi.class).getAlbum(args.getInt("uid"), days, page);
    }

    @Override
    protected View rowView(ViewGroup parent, PhotoInfoEntity item) {
        ImageView photo = new ImageView(parent.getContext());
        // Each photo is a fixed 600 pixels high and cropped to fill the row's width.
        photo.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.INSTANCE.loadImage(photo, item.getUrl(), ImageOptions.builder().placeholder(R.mipmap.icon_photo_masked).build());
        return photo;
    }
}
