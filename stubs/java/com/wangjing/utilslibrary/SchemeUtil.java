// Stand-in for the maker's link helper (wangjing utils library): builds an in-app link from its scheme, route and query.
package com.wangjing.utilslibrary;

import android.net.Uri;

import java.util.Map;

public class SchemeUtil {
    public static final SchemeUtil INSTANCE = new SchemeUtil();

    /** scheme://host/?key=value&… */
    public String getSchemeUrl(String scheme, String host, Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder().scheme(scheme).authority(host).path("/");
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
