/*
 * Immutable event whose values are fixed in its constructor. Width and height come from the first
 * file only, so a pick of several files reports just that file's size for the block at position.
 */
package com.pelmevex.app36512.event.forum;

/** A picture or video picked for a block: the block and the (first) file's size. */
public class ForumImageEvent {
    private final int position;
    private final int width;
    private final int height;

    public ForumImageEvent(int position, int width, int height) {
        this.position = position;
        this.width = width;
        this.height = height;
    }

    public int getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
