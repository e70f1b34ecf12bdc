// Stand-in for the maker's button whose colours follow its pressed and enabled states.
package com.qianfanyun.base.wedgit.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class VariableStateButton extends AppCompatButton {

    public VariableStateButton(Context context) {
        this(context, null);
    }

    public VariableStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[][] states = {{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}};
        setBackgroundTintList(new ColorStateList(states, new int[]{0xFFBDBDBD, 0xFF1B5E20, 0xFF2E7D32}));
        setTextColor(0xFFFFFFFF);
    }

    /** The button's colour in its normal state (pressed and disabled keep theirs). */
    public void setBgColor(int color) {
        int[][] states = {{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}};
        setBackgroundTintList(new ColorStateList(states, new int[]{0xFFBDBDBD, 0xFF1B5E20, color}));
    }
}
