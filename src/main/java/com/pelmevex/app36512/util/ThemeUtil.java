/*
 * Looks up the "my" module of the skin configuration and returns a private copy. It also tells the
 * caller whether that module asks for dark status-bar icons.
 */
package com.pelmevex.app36512.util;

import android.content.Context;

import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Module;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The skin of the "me" page.
 */
public final class ThemeUtil {
    public static final ThemeUtil INSTANCE = new ThemeUtil();

    private ThemeUtil() {
    }

    /**
     * The "my" module of the app's configuration (a copy; an empty module when there is none);
     * tells the caller whether its status-bar icons are dark.
     */
    public Module resolveModule(Context context, Function1<Boolean, Unit> statusBarIconDark) {
        Module module = ConfigProvider.getInstance(context).getModuleByType("my");
        module = module == null ? new Module() : module.clone();
        // The callback always runs before the return; only the exact string "black" gives true,
        // and a null colour gives false.
        statusBarIconDark.invoke("black".equals(module.getStatusbar_icon_color()));
        return module;
    }
}
