// Stand-in for the maker's confirm dialog (bare package `dialog`): a message with a confirm and a cancel button.
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {
    private final TextView message;
    private final Button confirm;
    private final Button cancel;

    public ConfirmDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        message = new TextView(context);
        confirm = new Button(context);
        cancel = new Button(context);
        root.addView(message);
        root.addView(confirm);
        root.addView(cancel);
        setContentView(root);
    }

    public void showDialog(String content, String confirmText, String cancelText) {
        message.setText(content);
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        show();
    }

    public Button getConfirmButton() {
        return confirm;
    }

    public Button getCancelButton() {
        return cancel;
    }
}
