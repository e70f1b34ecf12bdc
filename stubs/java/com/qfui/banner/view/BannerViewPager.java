// Stand-in for the maker's looping banner (qfui banner library): one page per item from a layout, turned every few seconds while looping.
package com.qfui.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qfui.banner.indicator.NormalIndicator;

import java.util.List;

public class BannerViewPager extends ViewPager {
    private static final long LOOP_INTERVAL_MS = 3000;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count);
            }
            postDelayed(this, LOOP_INTERVAL_MS);
        }
    };

    /** Fills one page's view with its item. */
    public interface ItemBinder<T> {
        void bind(View view, T item, int position);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One page per item, each inflated from the layout and filled by the binder; the loop stops when the lifecycle ends. */
    public <T> BannerViewPager setupData(Lifecycle lifecycle, List<T> items, int layoutId, ItemBinder<T> binder) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
                binder.bind(view, items.get(position), position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                stopLoop();
            }
        });
        return this;
    }

    public BannerViewPager setIndicator(NormalIndicator indicator) {
        indicator.setCount(getAdapter() == null ? 0 : getAdapter().getCount());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrent(position);
            }
        });
        return this;
    }

    public void startLoop() {
        stopLoop();
        postDelayed(turnPage, LOOP_INTERVAL_MS);
    }

    public void stopLoop() {
        removeCallbacks(turnPage);
    }
}
