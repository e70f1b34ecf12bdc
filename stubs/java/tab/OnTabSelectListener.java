// Stand-in for the maker's tab strip listener (bare package `tab`).
package tab;

public interface OnTabSelectListener {
    void onTabReselect(int position);

    void onPageSelected(int position);

    void onTabSelect(int position);

    void onPageScrollStateChanged(int state);
}
