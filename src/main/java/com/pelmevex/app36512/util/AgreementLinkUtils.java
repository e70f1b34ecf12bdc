package com.pelmevex.app36512.util;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.activity.LoginActivity;

/**
 * Opens the screens a guest is sent to.
 */
public class AgreementLinkUtils {

    public static void openLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
