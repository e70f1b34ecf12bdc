// Stand-in for Aliyun number-auth's agreement web page (sign-in service, not rebuilt).
package com.mobile.auth.gatewayauth.activity;

import android.app.Activity;

/**
 * An empty activity that shows nothing, unlike the number-auth SDK's agreement web page.
 */
public class AuthWebVeiwActivity extends Activity {
}
