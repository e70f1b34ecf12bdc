// Stand-in for the maker's pull-to-refresh header (qianfanyun base library): a line of text that follows the state.
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import refresh.RefreshHeader;

public class RefreshHeaderView extends SimpleComponent implements RefreshHeader {
    private final TextView text;

    public RefreshHeaderView(Context context) {
        super(context, null, 0);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 30, 0, 30);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                text.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                text.setText("释放刷新");
                break;
            case Refreshing:
                text.setText("正在刷新...");
                break;
            default:
                break;
        }
    }
}
