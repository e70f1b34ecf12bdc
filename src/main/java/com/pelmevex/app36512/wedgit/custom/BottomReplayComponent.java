/*
 * Builds a bottom bar from a list of button descriptions and reports taps back through a
 * WebviewBridge. setData stores the bridge and the list, hides the bar when the input is null or
 * empty, and keeps at most the first five entries. It then rebuilds the row with addButtons.
 * addButtons creates, binds and attaches every EveryButton first and sizes them in a second pass,
 * because updateLayout reads LinearLayout params that a button only has once it is in the
 * container. A tap either sends an empty JSON object with the entry's callback name, or opens
 * LoginActivity when login is required and no user is logged in.
 */
package com.pelmevex.app36512.wedgit.custom;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.qianfanyun.base.entity.EveryButtonData;

import java.util.ArrayList;
import java.util.List;

import listener.DebouncedClickListener;
import jsbridge.JsCallbackSender;
import session.UserSession;
import tc.WebviewBridge;

/**
 * 底部回复组件
 */
public class BottomReplayComponent extends LinearLayout {
    public Context context;
    public LinearLayout container;
    /**
     * Kept index-aligned with buttonDataList by addButtons, so the second loop can pair button i
     * with entry i.
     */
    public List<EveryButton> buttons = new ArrayList<>();
    public WebviewBridge listener;
    public List<EveryButtonData> buttonDataList = new ArrayList<>();


    public BottomReplayComponent(Context context) {
        this(context, null);
    }

    public BottomReplayComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BottomReplayComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void addButtons() {
        // Clears both the views and the list, so that calling setData repeatedly replaces the
        // buttons instead of adding to them.
        container.removeAllViews();
        buttons.clear();
        for(int i = 0; i < buttonDataList.size(); i++) {
            EveryButtonData buttonData = buttonDataList.get(i);
            EveryButton button = new EveryButton(context);
            button.bind(buttonDataList.size(), i,buttonData);
            button.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // A login value of 0 sends the callback straight away. Any other value first
                    // checks the session.
                    if(buttonData.login == 0) {
                        JSON json = new JSONObject();
                        // Concatenating with an empty string turns a null callback name into the
                        // text "null" rather than failing.
                        JsCallbackSender.send(listener, 1, json.toString(), buttonData.callBack+"");
                    }else {
                        // When no user is logged in, the tap only opens the login screen and no
                        // callback is sent for it.
                        if(!UserSession.getInstance().isLogin()) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            getContext().startActivity(intent);
                        }else {
                            JSON json = new JSONObject();
                            JsCallbackSender.send(listener, 1, json.toString(), buttonData.callBack+"");
                        }
                    }
                }
            });
            buttons.add(button);
            container.addView(button);
        }

        // 更新布局参数
        for(int i = 0; i < buttonDataList.size(); i ++) {
            buttons.get(i).updateLayout(buttonDataList.size(), i, buttonDataList.get(i));
        }
    }

    // 示例按钮数据
    public final List<EveryButtonData> createDefaultButtonData() {
        List<EveryButtonData> buttonDataList = new ArrayList<>();
        EveryButtonData buttonData2 = new EveryButtonData();
        buttonData2.icon = "input-pencil";
        buttonData2.icon_url = "input";
        buttonData2.msg = "去你大爷";
        buttonData2.badge = "11";
        buttonData2.login = 0;
        buttonData2.callBack = "回调的方法名";
        buttonDataList.add(buttonData2);
        return buttonDataList;
    }

    public final void initView() {
        // Passing this as root attaches the inflated layout to the component, so container is
        // looked up in its own children.
        View view = View.inflate(context, R.layout.bottom_reply_component, this);
        container = view.findViewById(R.id.ll_bottom);
    }

    public void setData(List<EveryButtonData> everyButtonDataList, WebviewBridge listener) {
        this.listener = listener;
        buttonDataList = everyButtonDataList;
        // A null list returns before addButtons, so any previously built buttons stay inside the
        // hidden container.
        if(buttonDataList == null) {
            setVisibility(GONE);
            return;
        }
        // An empty list hides the bar and drops the previous buttons.
        if (everyButtonDataList.size() == 0) {
            setVisibility(GONE);
            addButtons();
        } else {
            // For example, seven entries become subList(0, 5): a view over the caller's first five
            // entries, not a copy.
            if (everyButtonDataList.size() > 5) {
                buttonDataList = everyButtonDataList.subList(0, 5);
            }else {
                buttonDataList = everyButtonDataList;
            }
            setVisibility(VISIBLE);
            addButtons();
        }
    }
}
