// Stand-in for the maker's storage-permission explanation dialog (qianfanyun base library): why the app asks, with confirm and cancel.
package com.qianfanyun.base.wedgit.dialog.permission;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StoragePermissionDialog extends Dialog {
    private final Button confirm;
    private final Button cancel;

    public StoragePermissionDialog(Context context, String reason) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText("需要存储权限，用于" + reason);
        layout.addView(text);
        confirm = new Button(context);
        confirm.setText("去授权");
        layout.addView(confirm);
        cancel = new Button(context);
        cancel.setText("取消");
        layout.addView(cancel);
        setContentView(layout);
    }

    public Button getConfirmButton() {
        return confirm;
    }

    public Button getCancelButton() {
        return cancel;
    }
}
