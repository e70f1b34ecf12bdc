// Stand-in for the maker's router callback (bare package `router`): what the app answers for the maker's screens.
package router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.router.QfRouterClass;

import callback.DataCallback;

public interface RouterCallback {

    void openRouter(Context ctx, int isAd, String module, String action, String data, int jumpType, String url);

    Intent buildIntent(Context ctx, String url, Bundle bundle);

    Class getActivityClass(QfRouterClass qrc);

    int resolveCode(Context ctx, String path, Boolean forResult);

    void openResult(Context ctx, String path, int resultCode, int statusCode);

    void openMapAddress(Context ctx, String status, String aid, String location, boolean isDelete, String cu_uid,
                        DataCallback<MapAddressResultData> dataCallback);
}
