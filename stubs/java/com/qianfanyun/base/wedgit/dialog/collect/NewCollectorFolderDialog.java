// Stand-in for the maker's "new favourites folder" dialog (qianfanyun base library): a name, then the folder is made on the server.
package com.qianfanyun.base.wedgit.dialog.collect;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.my.MoveCollectFolderEvent;
import com.qianfanyun.base.util.EventBusBridge;

import callback.ApiCallback;
import collect.CollectApi;
import http.HttpClient;
import retrofit2.Call;

public class NewCollectorFolderDialog extends Dialog {

    /** Told the new folder's name once the server made it. */
    public interface OnFolderCreatedListener {
        void onCreated(String name);
    }

    private final EditText name;

    public NewCollectorFolderDialog(Context context, OnFolderCreatedListener listener) {
        super(context);
        setTitle(R.string.collect_new_folder);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        name = new EditText(context);
        name.setHint(R.string.collect_folder_hint);
        root.addView(name);
        Button confirm = new Button(context);
        confirm.setText(R.string.confirm);
        root.addView(confirm);
        setContentView(root);
        confirm.setOnClickListener(v -> {
            String text = name.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(context, R.string.collect_folder_empty_name, Toast.LENGTH_SHORT).show();
                return;
            }
            HttpClient.getInstance().create(CollectApi.class).addFolder(text).enqueue(new ApiCallback<BaseEntity<Void>>() {
                @Override
                public void onSuc(BaseEntity<Void> entity) {
                    Toast.makeText(context, R.string.collect_folder_created, Toast.LENGTH_SHORT).show();
                    dismiss();
                    EventBusBridge.instance.post(new MoveCollectFolderEvent());
                    if (listener != null) {
                        listener.onCreated(text);
                    }
                }

                @Override
                public void onOtherRet(BaseEntity<Void> entity, int ret) {
                }

                @Override
                public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errorType) {
                    Toast.makeText(context, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
