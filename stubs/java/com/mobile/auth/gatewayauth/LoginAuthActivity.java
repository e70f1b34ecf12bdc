// Stand-in for Aliyun number-auth's one-click login screen (sign-in service, not rebuilt).
package com.mobile.auth.gatewayauth;

import android.app.Activity;

/**
 * An empty activity that shows nothing, unlike the number-auth SDK's one-click login screen.
 */
public class LoginAuthActivity extends Activity {
}
