// Stand-in for the maker's sliding tab strip (qfui library): one tab per page title of a ViewPager, the selected one bold and coloured.
package com.qianfanyun.qfui.tablelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import tab.OnTabSelectListener;

/** The indicator is not drawn: its settings are accepted and ignored. */
public class QFSlidingTabLayout extends LinearLayout {
    private ViewPager pager;
    private OnTabSelectListener listener;
    private int textBold;

    public QFSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTextBold(int textBold) {
        this.textBold = textBold;
    }

    public void setIndicatorStyle(int style) {
    }

    public void setIndicatorCornerRadius(float radius) {
    }

    public void setIndicatorHeight(float height) {
    }

    public void setIndicatorWidthEqualTitle(boolean equal) {
    }

    public void setIndicatorWidthHalfTitle(boolean half) {
    }

    public void setIndicatorMargin(float left, float top, float right, float bottom) {
        setPadding((int) left, (int) top, (int) right, (int) bottom);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (pager.getCurrentItem() == position) {
                    if (listener != null) listener.onTabReselect(position);
                } else {
                    if (listener != null) listener.onTabSelect(position);
                    pager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (listener != null) listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) listener.onPageScrollStateChanged(state);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == position ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            tab.getPaint().setFakeBoldText(i == position && textBold == 1);
            tab.invalidate();
        }
    }
}
