// Stand-in for the maker's tip dialog (bare package `dialog`): a title, a message and one button.
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TipDialog extends Dialog {
    private final TextView title;
    private final TextView message;
    private final Button confirm;

    public TipDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        message = new TextView(context);
        confirm = new Button(context);
        root.addView(title);
        root.addView(message);
        root.addView(confirm);
        setContentView(root);
    }

    /** Shows the title, the message and the button's text. */
    public void showInfo(String titleText, String messageText, String buttonText) {
        title.setText(titleText);
        message.setText(messageText);
        confirm.setText(buttonText);
        show();
    }

    public Button getConfirmButton() {
        return confirm;
    }
}
