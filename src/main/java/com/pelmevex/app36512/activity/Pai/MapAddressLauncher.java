/*
 * Starts BaiduMapActivity with the given values as intent extras; the shorter overloads fill in
 * the remaining values and end in the full launch.
 */
package com.pelmevex.app36512.activity.Pai;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.activity.Chat.BaiduMapActivity;
import com.qianfanyun.base.entity.MapAddressResultData;

import callback.DataCallback;

/**
 * Opens the map to pick an address.
 */
public class MapAddressLauncher {

    /**
     * Puts status, aid, location, isDelete and cu_uid into the intent as extras under those same
     * names.
     */
    public static void launch(Context ctx, String status, String aid, String location, boolean isDelete, String cu_uid,
                              DataCallback<MapAddressResultData> dataCallback) {
        Intent intent = new Intent(ctx, BaiduMapActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("aid", aid);
        intent.putExtra("location", location);
        intent.putExtra("isDelete", isDelete);
        intent.putExtra("cu_uid", cu_uid);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(ctx instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /** Opens the map at a place to pick an address; source says which screen asks. */
    public static void launch(Context ctx, String latitude, String longitude, String source, DataCallback<MapAddressResultData> dataCallback) {
        // Passes latitude as status, longitude as aid, an empty location, isDelete false, and
        // source as cu_uid.
        launch(ctx, latitude, longitude, "", false, source, dataCallback);
    }

    /** Opens the map to pick a place for a mode (AppConstants.Map). */
    public static void selectAddress(Context ctx, String latitude, String longitude, String mode, DataCallback<MapAddressResultData> dataCallback) {
        launch(ctx, latitude, longitude, mode, dataCallback);
    }
}
