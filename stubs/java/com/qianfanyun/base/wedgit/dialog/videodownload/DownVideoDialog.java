// Stand-in for the maker's video download dialog (qianfanyun base library): the downloader is not rebuilt, so it tells the address it would save.
package com.qianfanyun.base.wedgit.dialog.videodownload;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

public class DownVideoDialog {
    public void show(FragmentManager fragmentManager, String videoUrl) {
        Toast.makeText(com.wangjing.utilslibrary.ActivityUtil.getTopActivity(), "无法下载视频：" + videoUrl, Toast.LENGTH_SHORT).show();
    }
}
