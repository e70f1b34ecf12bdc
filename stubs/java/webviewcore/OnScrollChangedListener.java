// Stand-in for the maker's web view scroll listener (bare package `webviewcore`).
package webviewcore;

public interface OnScrollChangedListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
