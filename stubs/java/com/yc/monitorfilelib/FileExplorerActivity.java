// Stand-in for YC MonitorFileLib's debug file explorer (not served by a registry): lists the files in the app's data folder.
package com.yc.monitorfilelib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;

public class FileExplorerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        File dir = getFilesDir().getParentFile();
        text.append(dir.getAbsolutePath()).append('\n');
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                text.append(file.isDirectory() ? "[目录] " : "").append(file.getName()).append('\n');
            }
        }
        TextView tv = new TextView(this);
        tv.setPadding(24, 24, 24, 24);
        tv.setText(text);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(tv);
        setContentView(scroll);
    }
}
