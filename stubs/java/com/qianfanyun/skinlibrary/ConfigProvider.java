// Stand-in for the maker's skin and module configuration (qianfanyun skin library): read from the app's assets.
package com.qianfanyun.skinlibrary;

import android.app.ActivityThread;
import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.skinlibrary.bean.config.Config;
import com.qianfanyun.skinlibrary.bean.config.Module;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ConfigProvider {
    /** The app's modules (home, forum, pai, chat, my, ...) in tab order. */
    private static final String MODULES = "module_config.json";
    private static ConfigProvider instance;
    private final List<Module> modules;

    private ConfigProvider(Context context) {
        String json = getJson(context.getAssets(), MODULES);
        modules = json.isEmpty() ? new ArrayList<>() : JSON.parseArray(json, Module.class);
    }

    public static synchronized ConfigProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigProvider(context.getApplicationContext());
        }
        return instance;
    }

    public List<Module> getModules() {
        return modules;
    }

    /** The text of an asset file, or "" when there is none. */
    public static String getJson(AssetManager assets, String fileName) {
        try (InputStream in = assets.open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "";
        }
    }

    /** The first module of that type, or null when the app has none. */
    public Module getModuleByType(String type) {
        for (Module module : modules) {
            if (type != null && type.equals(module.getType())) {
                return module;
            }
        }
        return null;
    }

    /** The app's configuration (asset app_config.json), read once; an empty one when there is none. */
    private Config config;

    public synchronized Config getConfig() {
        if (config == null) {
            String json = getJson(ActivityThread.currentApplication().getAssets(), "app_config.json");
            config = json.isEmpty() ? new Config() : JSON.parseObject(json, Config.class);
        }
        return config;
    }
}
