/*
 * Runs an image or video upload that a web page asks for through JavaScript. It first checks the
 * hosting web view against the domain whitelist and parses the JSON options, then opens the photo
 * picker. The picked file paths go to UploadUtil.upload. A user cancel or an upload error is
 * reported back to the page by posting a JsUploadEvent on the app bus, carrying the JS callback
 * name and the web view's tag so the right page receives it.
 */
package com.pelmevex.app36512.js;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.util.UploadUtil;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.js.JsUploadOptions;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.utilslibrary.LogUtil;

import photopicker.PhotoPickCallback;
import photopicker.PhotoPickerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片的线程
 */
class UploadRunnable implements Runnable {
    final WebAppInterface webAppInterface;
    final String jsCallbackName;
    /**
     * Raw JSON text from the page, parsed in run into JsUploadOptions; the same parsed object
     * configures both the picker and the upload.
     */
    final String jsUploadOptions;
    final int type;

    public UploadRunnable(WebAppInterface webAppInterface, int type, String jsUploadOptions, String jsCallbackName) {
        this.webAppInterface = webAppInterface;
        this.type = type;
        this.jsUploadOptions = jsUploadOptions;
        this.jsCallbackName = jsCallbackName;
    }

    @Override
    public void run() {
        // 域名检测
        if (!WebAppInterface.isInWhiteList(webAppInterface)) {
            LogUtil.e("WebAppInterface", "收到 uploadImageOrVideo 当前域名不在白名单中");
            return;
        }
        try {
            LogUtil.e("WebAppInterface", "收到uploadImageOrVideo\n" + "type==>" + type + "\n" + "jsUploadOptions==>" + jsUploadOptions + "\n" + "jsCallbackName==>" + jsCallbackName);
            // A malformed JSON string throws here and lands in the catch below, which only prints
            // the trace, so the page also gets no callback.
            final JsUploadOptions options = JSON.parseObject(jsUploadOptions, JsUploadOptions.class);
            PhotoPickerBuilder.getInstance().setUploadOptions(options)
                    .setEnabled(false)
                    .setCancelListener(new PhotoPickerBuilder.CancelListener() {
                        @Override
                        public void cancel() {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("error", "用户返回…");
                            // The last argument 0 marks a failure result, the same value the
                            // upload error path uses.
                            MyApplication.getBus().post(new JsUploadEvent(jsCallbackName, WebAppInterface.getWebTag(webAppInterface), jsonObject.toString(), 0));
                        }
                    }).start(new PhotoPickCallback() {
                @Override
                public void onResult(List<FileEntity> data) {
                    // An empty pick list posts nothing back to the page.
                    if (data.size() > 0) {
                        final List<String> paths = new ArrayList<>();
                        for (FileEntity item :
                                data) {
                            paths.add(item.getPath());
                        }
                        // The paths keep the picker's order; onSuccess posts nothing here.
                        UploadUtil.upload(type, options, paths, jsCallbackName, WebAppInterface.getWebTag(webAppInterface), new UploadUtil.UploadCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(String err) {
                                JSONObject jsonObject = new JSONObject();
                                // Every upload failure is reported under the same token-failure
                                // text, with the callback's own message appended.
                                jsonObject.put("error", "获取七牛token失败" + err);
                                MyApplication.getBus().post(new JsUploadEvent(jsCallbackName, WebAppInterface.getWebTag(webAppInterface), jsonObject.toString(), 0));
                            }
                        });
                    }
                }
            });
            LogUtil.e("currentThread", Thread.currentThread().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
