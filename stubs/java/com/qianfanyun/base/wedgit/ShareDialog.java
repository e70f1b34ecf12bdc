// Stand-in for the maker's platform share dialog (qianfanyun base library): shows what is shared; the platform SDKs are not on this device, the system share sheet is offered instead.
package com.qianfanyun.base.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.ShareUtil;

public class ShareDialog extends Dialog {
    private final int type;

    public ShareDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    public void show(final ShareEntity entity, PaiPublishZhuanFaEntity zhuanFaEntity) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(entity.getTitle());
        TextView system = new TextView(getContext());
        system.setText("分享");
        system.setOnClickListener(v -> {
            dismiss();
            ShareUtil.share(getContext(), entity);
        });
        box.addView(title);
        box.addView(system);
        setContentView(box);
        show();
    }
}
