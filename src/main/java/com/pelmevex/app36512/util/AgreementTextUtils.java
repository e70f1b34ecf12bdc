/*
 * Fills three text views with fixed strings for the agreement line; the single INSTANCE holds no
 * state, so all callers share it.
 */
package com.pelmevex.app36512.util;

import android.widget.TextView;

/**
 * The agreement line under the login and registration forms: "我已阅读并同意《用户服务协议》和《隐私政策》".
 */
public class AgreementTextUtils {
    public static final AgreementTextUtils INSTANCE = new AgreementTextUtils();

    public void setAgreementText(TextView desc, TextView privacy, TextView service) {
        desc.setText("我已阅读并同意");
        service.setText("《用户服务协议》");
        privacy.setText("《隐私政策》");
    }
}
