/*
 * A single shared holder of the gift dialog's current gift and count. selectGift resets the count
 * to 1, toggles the selection, and notifies the select listeners in insertion order, then the
 * count listener. addCount works only while a gift is picked, and reduceCount never goes below 1.
 * reset clears all state and listeners, so listeners from a closed dialog are not called again.
 */
package com.pelmevex.app36512.wedgit.dialog.gift;

import com.pelmevex.app36512.entity.gift.GiftDialogEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The gift dialog's choice: the gift picked (a tap on it again unpicks it) and how many, at
 * least 1. Listeners hear of each change.
 */
public class GiftSelector {
    private static final GiftSelector instance = new GiftSelector();

    public interface GiftCountListener {
        void onCountChanged(int count);

        void onCountReset();
    }

    public interface GiftSelectListener {
        void onSelected(GiftDialogEntity giftEntity);

        void onUnselected();
    }

    private GiftDialogEntity selectedGift;
    private int count = 1;
    private GiftCountListener countListener;
    /**
     * Insertion order gives a stable notification order. Putting an existing key replaces its
     * listener but keeps its place in that order.
     */
    private final Map<Integer, GiftSelectListener> selectListeners = new LinkedHashMap<>();

    public static GiftSelector getInstance() {
        return instance;
    }

    public void setCountListener(GiftCountListener countListener) {
        this.countListener = countListener;
    }

    /** One listener per key; a second one for the same key replaces the first. */
    public void setSelectListener(int key, GiftSelectListener listener) {
        selectListeners.put(key, listener);
    }

    public GiftDialogEntity getSelectedGift() {
        return selectedGift;
    }

    public int getCount() {
        return count;
    }

    public void selectGift(GiftDialogEntity gift) {
        count = 1;
        // The count listener hears onCountReset first, then the select listeners run, then
        // onCountChanged(1) is sent.
        if (countListener != null) {
            countListener.onCountReset();
        }
        // Compared by identity, not equals, so only the very same object unpicks.
        if (gift == selectedGift) {
            selectedGift = null;
            // Iterates over a copy, so a listener that registers another listener during the
            // callback does not disturb the loop.
            for (GiftSelectListener listener : new ArrayList<>(selectListeners.values())) {
                listener.onUnselected();
            }
        } else {
            selectedGift = gift;
            for (GiftSelectListener listener : new ArrayList<>(selectListeners.values())) {
                listener.onSelected(gift);
            }
        }
        if (countListener != null) {
            countListener.onCountChanged(count);
        }
    }

    public void addCount() {
        // With no gift picked, the count stays at 1 and no callback fires.
        if (selectedGift != null) {
            count++;
            if (countListener != null) {
                countListener.onCountChanged(count);
            }
        }
    }

    public void reduceCount() {
        // Example: at count 1, a reduce changes nothing and notifies no one.
        if (count > 1) {
            count--;
            if (countListener != null) {
                countListener.onCountChanged(count);
            }
        }
    }

    /** Forgets the choice and the listeners (the dialog closed). */
    public void reset() {
        selectedGift = null;
        count = 1;
        countListener = null;
        selectListeners.clear();
    }
}
