/*
 * Shows the top banner ads as a swipeable row of pictures, one page per ad. setData replaces the
 * whole list and asks the pager to rebuild. Each page is a bare image view that also serves as the
 * page's key object. Tapping a page hands that ad's link to AdJumpUtil.
 */
package com.pelmevex.app36512.fragment.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app36512.entity.pai.PaiRecommendEntity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.util.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The pai home's top banner: one picture per ad; a tap opens the ad's link.
 */
public class TopAdAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Owned copy of the ads; setData empties it before adding the new list, so calling it again
     * replaces the ads rather than appending.
     */
    private final List<PaiRecommendEntity.DataEntity.TopAdEntity> data = new ArrayList<>();

    public TopAdAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PaiRecommendEntity.DataEntity.TopAdEntity> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object that instantiateItem returns is the page view itself, so identity is the
        // whole test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final PaiRecommendEntity.DataEntity.TopAdEntity ad = data.get(position);
        SimpleDraweeView image = new SimpleDraweeView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setContentDescription(ad.getTitle());
        // String concatenation turns a null img into the text "null" rather than passing null to
        // Uri.parse.
        FrescoUtil.loadImage(image, Uri.parse("" + ad.getImg()));
        // The lambda captures this page's ad, so each page opens its own link whatever position it
        // later holds.
        image.setOnClickListener(v -> AdJumpUtil.jump(context, ad.getDirect(), true));
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the view added in instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every page as gone on notifyDataSetChanged, so the pager rebuilds all pages after
        // setData instead of keeping stale pictures.
        return POSITION_NONE;
    }
}
