// Stand-in for UMeng push's alias tracking (UMeng push SDK, needs its service; not served).
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
