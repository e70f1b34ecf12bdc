// Stand-in for the live-streaming helper's delay callback (bare package `liveutil`): called once the wait is over.
package liveutil;

public interface DelayCallback {
    void onDelayEnd();
}
