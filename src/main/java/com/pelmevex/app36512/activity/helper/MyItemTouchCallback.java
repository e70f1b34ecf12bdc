/*
 * Declares the callback a list uses to learn that a drag reorder has finished.
 */
package com.pelmevex.app36512.activity.helper;

/**
 * Dragging the tiles of a list into a new order.
 */
public class MyItemTouchCallback {

    /** Told when a drag has ended (the list is in its new order). */
    public interface DragListener {
        void onFinishDrag();
    }
}
