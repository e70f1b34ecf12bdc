/*
 * Returns the colour of whichever radio button is checked, read from the colour string stored as
 * that button's tag.
 */
package com.pelmevex.app36512.activity.photo.editpic.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * The pen colours of the editor: one radio button per colour, its colour (#RRGGBB) in its tag.
 */
public class IMGColorGroup extends RadioGroup {

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colour of the checked button; white while none is checked. */
    public int getCheckColor() {
        // With nothing checked the id is -1, so the lookup finds no view and white is returned. A
        // tag that is not a colour string makes Color.parseColor throw IllegalArgumentException.
        View checked = findViewById(getCheckedRadioButtonId());
        if (checked == null || checked.getTag() == null) {
            return Color.WHITE;
        }
        return Color.parseColor(checked.getTag().toString());
    }
}
