// Stand-in for the maker's chat long-press menu (qianfanyun base library): a popup row of menu items over the pressed bubble.
package com.qianfanyun.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ChatLongClickPopupWindow {
    private final Context context;
    private final List<MenuItem> items = new ArrayList<>();
    private int type;

    private ChatLongClickPopupWindow(Context context) {
        this.context = context;
    }

    public static ChatLongClickPopupWindow with(Context context) {
        return new ChatLongClickPopupWindow(context);
    }

    public static ChatLongClickPopupWindow create(Context context) {
        return new ChatLongClickPopupWindow(context);
    }

    /** 1 over a received bubble, 2 over a sent one. */
    public ChatLongClickPopupWindow setType(int type) {
        this.type = type;
        return this;
    }

    public ChatLongClickPopupWindow setMode(int mode) {
        return setType(mode);
    }

    public ChatLongClickPopupWindow setMenuType(int type) {
        return setType(type);
    }

    public ChatLongClickPopupWindow addItem(MenuItem item) {
        items.add(item);
        return this;
    }

    public ChatLongClickPopupWindow setActionListener(MenuItem item) {
        return addItem(item);
    }

    public PopupWindow show(View anchor) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(Color.parseColor("#333333"));
        final PopupWindow window = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (final MenuItem item : items) {
            TextView text = new TextView(context);
            text.setText(item.getText());
            text.setTextColor(Color.WHITE);
            text.setPadding(24, 16, 24, 16);
            final View.OnClickListener listener = item.getClickListener();
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                    listener.onClick(v);
                }
            });
            row.addView(text);
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.showAtLocation(anchor, Gravity.CENTER, 0, type == 2 ? -1 : 1);
        return window;
    }

    public PopupWindow showAt(View anchor) {
        return show(anchor);
    }

    public interface MenuItem {
        View.OnClickListener getClickListener();

        String getText();
    }
}
