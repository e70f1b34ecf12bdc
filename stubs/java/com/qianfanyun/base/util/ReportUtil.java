// Stand-in for the maker's report helper (qianfanyun base library): sends the report to the server and tells the result.
package com.qianfanyun.base.util;

import android.content.Context;
import android.widget.Toast;

import com.qianfanyun.base.entity.BaseEntity;

import api.ForumApi;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;

public class ReportUtil {

    public static void reportThread(Context context, int tid, int authorId) {
        report(context, "thread", tid, authorId);
    }

    public static void reportPai(Context context, int id, int uid) {
        report(context, "pai", id, uid);
    }

    public static void reportUser(Context context, int uid) {
        report(context, "user", uid, uid);
    }

    public static void reportComment(Context context, int id, int uid) {
        report(context, "comment", id, uid);
    }

    private static void report(Context context, String type, int belongId, int uid) {
        HttpClient.getInstance().create(ForumApi.class).report(type, belongId, uid).enqueue(new ApiCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> data) {
                Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherRet(BaseEntity<Void> data, int ret) {
                Toast.makeText(context, data.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errorType) {
                Toast.makeText(context, "举报失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
