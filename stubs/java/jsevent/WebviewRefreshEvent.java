// Stand-in for the maker's web view refresh event (bare package `jsevent`).
package jsevent;

public class WebviewRefreshEvent {
}
