// Stand-in for the maker's base dialog (bare package `basedialog`): the layout's views bound at creation, then the setup hooks (under either of their names); the window set up when shown.
package basedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        View content = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(content);
        ButterKnife.bind(this, content);
        initContext();
        initView();
        initListener();
        bindListeners();
        initData();
    }

    public abstract int getLayoutId();

    public void initContext() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void bindListeners() {
    }

    public void initData() {
    }

    /** Sizes the window; called when the dialog starts. */
    public void setWindowParams(Dialog dialog) {
    }

    /** Sizes the window (the hook's other name); called when the dialog starts. */
    public void setupWindow(Dialog dialog) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        setWindowParams(this);
        setupWindow(this);
    }
}
