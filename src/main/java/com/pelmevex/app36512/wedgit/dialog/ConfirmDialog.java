/*
 * Builds a title, a message and three stacked buttons in code. The constructor leaves only the
 * first button visible, and showThreeButtons decides which of the others appear. Listeners are set
 * separately, and setFirstButtonListener and setPositiveClickListener both replace the same first
 * button's listener. The chained setters change text and colour only, never visibility.
 */
package com.pelmevex.app36512.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with one, two or three buttons, each with its own listener.
 */
public class ConfirmDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final Button firstButton;
    private final Button secondButton;
    private final Button thirdButton;

    public ConfirmDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        contentView = new TextView(context);
        firstButton = new Button(context);
        secondButton = new Button(context);
        thirdButton = new Button(context);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(firstButton);
        root.addView(secondButton);
        root.addView(thirdButton);
        // Hidden at start, so a dialog set up through the chained setters alone shows one button.
        secondButton.setVisibility(View.GONE);
        thirdButton.setVisibility(View.GONE);
        setContentView(root);
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    public void showTwoButtons(String title, String content, String first, String second) {
        // Passing null hides the third button, even after an earlier three-button show of the same
        // dialog.
        showThreeButtons(title, content, first, second, null);
    }

    /** third null: two buttons. */
    public void showThreeButtons(String title, String content, String first, String second, String third) {
        // A null or empty title hides the title row; a later setTitle changes its text but not
        // this visibility.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        contentView.setText(content);
        firstButton.setText(first);
        secondButton.setText(second);
        // Shown on every call, even when second is null, so this path always shows at least two
        // buttons.
        secondButton.setVisibility(View.VISIBLE);
        thirdButton.setText(third);
        // Only null hides it; any other value, empty text included, shows the button.
        thirdButton.setVisibility(third == null ? View.GONE : View.VISIBLE);
        show();
    }

    public void setFirstButtonListener(View.OnClickListener listener) {
        firstButton.setOnClickListener(listener);
    }

    public void setSecondButtonListener(View.OnClickListener listener) {
        secondButton.setOnClickListener(listener);
    }

    public void setThirdButtonListener(View.OnClickListener listener) {
        thirdButton.setOnClickListener(listener);
    }

    public ConfirmDialog setTitle(String text) {
        titleView.setText(text);
        return this;
    }

    public ConfirmDialog setMessage(String text) {
        contentView.setText(text);
        return this;
    }

    public ConfirmDialog setMessageColor(int color) {
        contentView.setTextColor(color);
        return this;
    }

    /** The one confirm button. */
    public ConfirmDialog setPositiveText(String text) {
        // Writes to the same first button that showThreeButtons labels, so a later show replaces
        // this text.
        firstButton.setText(text);
        return this;
    }

    public ConfirmDialog setPositiveColor(int color) {
        firstButton.setTextColor(color);
        return this;
    }

    public void setPositiveClickListener(View.OnClickListener listener) {
        firstButton.setOnClickListener(listener);
    }
}
