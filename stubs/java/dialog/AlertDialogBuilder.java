// Stand-in for the maker's alert dialog (bare package `dialog`): a title, a message and two buttons (negative left, positive right).
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialogBuilder extends Dialog {
    private final TextView message;
    private final Button negative;
    private final Button positive;

    public AlertDialogBuilder(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(context);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        negative = new Button(context);
        positive = new Button(context);
        buttons.addView(negative);
        buttons.addView(positive);
        root.addView(buttons);
        setContentView(root);
    }

    /** Shows the dialog: title, message, the negative and the positive button's text. */
    public void setDialogContent(String title, String content, String negativeText, String positiveText) {
        setTitle(title);
        message.setText(content);
        negative.setText(negativeText);
        positive.setText(positiveText);
        show();
    }

    /** Shows the dialog: title, message, the confirm (positive) and the cancel (negative) button's text. */
    public void showInfo(String title, String content, String confirmText, String cancelText) {
        setDialogContent(title, content, cancelText, confirmText);
    }

    public Button getPositiveButton() {
        return positive;
    }

    public Button getNegativeButton() {
        return negative;
    }

    public Button getConfirmButton() {
        return positive;
    }

    public Button getCancelButton() {
        return negative;
    }
}
