// Stand-in for the scrollable library's delegate (ru.noties.scrollable, not served): asks whether the inner list can still scroll.
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
