// Stand-in for the X5 (Tencent TBS) web view extension: settings only the X5 core understands.
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle data);
}
