/*
 * Immutable event whose three values are fixed in the constructor and only read back. changed is a
 * flag separate from value, so an event can carry a state with changed false.
 */
package com.pelmevex.app36512.event;

/**
 * An active user's follow state changed (key: the user's id, value: 1 followed, 0 not).
 */
public class ActiveEvent {
    private final int key;
    private final int value;
    private final boolean changed;

    public ActiveEvent(int key, int value, boolean changed) {
        this.key = key;
        this.value = value;
        this.changed = changed;
    }

    public int getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    public boolean isChanged() {
        return changed;
    }
}
