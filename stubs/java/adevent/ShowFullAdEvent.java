// Stand-in for the maker's start-ad event (bare package `adevent`).
package adevent;

public class ShowFullAdEvent {
}
