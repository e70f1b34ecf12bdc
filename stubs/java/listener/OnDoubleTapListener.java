// Stand-in for the maker's listener (bare package `listener`): a double tap on a bar.
package listener;

public interface OnDoubleTapListener {
    void onDoubleTap();
}
