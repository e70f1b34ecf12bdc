// Stand-in for the maker's plain callback (bare package `v1`).
package v1;

public interface SimpleCallback {
    void onCallback();
}
