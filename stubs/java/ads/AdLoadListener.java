// Stand-in for the ad SDK's load callbacks (ads module).
package ads;

public interface AdLoadListener {
    void loadFail();

    void onLoaded();

    void onClick();

    void onClose();
}
