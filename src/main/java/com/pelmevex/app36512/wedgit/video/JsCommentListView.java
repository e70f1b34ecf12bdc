/*
 * Shows a dialog with the reply count as a title above a WebView that loads the given url. Only
 * replyNum and url are put into the arguments, and onCreateDialog reads them from there, so the
 * dialog can be rebuilt after recreation. show() uses the fragment manager from the second
 * constructor; an instance built with the no-argument constructor has none.
 */
package com.pelmevex.app36512.wedgit.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A post's comments as the web page at its reply url shows them, over the video.
 */
public class JsCommentListView extends DialogFragment {
    private final FragmentManager fragmentManager;
    private int forumId;
    private Function0<Unit> onReplyListener;

    /** For the fragment manager, which makes the shown dialog anew from its arguments after a rotation. */
    public JsCommentListView() {
        fragmentManager = null;
    }

    /**
     * Fields set here are not restored when the fragment is recreated; only the two argument
     * values are.
     */
    public JsCommentListView(Context context, FragmentManager fragmentManager, int replyNum, int targetId, String title, String url) {
        this.fragmentManager = fragmentManager;
        Bundle arguments = new Bundle();
        arguments.putInt("replyNum", replyNum);
        arguments.putString("url", url);
        setArguments(arguments);
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public void setOnReplyListener(Function0<Unit> listener) {
        onReplyListener = listener;
    }

    /**
     * Shown under the fixed tag "JsCommentListView" through the manager kept by the constructor.
     */
    public void show() {
        show(fragmentManager, "JsCommentListView");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content is built in code: a vertical box with the title text above the web page.
        Dialog dialog = new Dialog(requireContext());
        LinearLayout box = new LinearLayout(requireContext());
        box.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(requireContext());
        // A replyNum of 12 reads "12条评论".
        title.setText(requireArguments().getInt("replyNum") + "条评论");
        WebView page = new WebView(requireContext());
        page.loadUrl(requireArguments().getString("url"));
        box.addView(title);
        box.addView(page);
        dialog.setContentView(box);
        return dialog;
    }
}
