/*
 * Keeps two ordered stacks of strokes, doodles and mosaics, together with the current edit mode.
 * After every change through its methods it tells one listener whether any mosaic stroke exists
 * and whether the current mode has a stroke to undo. Undo pops the newest stroke of one stack, and
 * clear empties both. Callers draw from the lists the getters return.
 */
package com.pelmevex.app36512.activity.photo.editpic.core;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * The doodle and mosaic strokes drawn on a picture, in the picture's pixels, and what of them can
 * be undone in the current mode.
 */
public class DoodleMaskHelper {

    public interface DoodleMaskListener {
        /** Whether a mosaic stroke can be taken back. */
        void onMosaicBackChanged(boolean canCancel);

        /** Whether the current mode (doodle or mosaic) has a stroke to undo. */
        void onUndoChanged(boolean canCancel);
    }

    /** One stroke: a doodle has its colour, a mosaic stroke its style. */
    public static class Stroke {
        public final Path path;
        public final int color;
        public final MskStyleMode style;

        public Stroke(Path path, int color, MskStyleMode style) {
            this.path = path;
            this.color = color;
            this.style = style;
        }
    }

    /**
     * The getters return these live lists. Adding to them directly skips notifyChanged, so the
     * listener's flags stay stale.
     */
    private final List<Stroke> doodles = new ArrayList<>();
    private final List<Stroke> mosaics = new ArrayList<>();
    private IMGMode mode = IMGMode.NONE;
    private DoodleMaskListener listener;

    /**
     * Notifies at once, so a newly set listener starts with the present state.
     */
    public void setListener(DoodleMaskListener listener) {
        this.listener = listener;
        notifyChanged();
    }

    public List<Stroke> getDoodles() {
        return doodles;
    }

    public List<Stroke> getMosaics() {
        return mosaics;
    }

    public void setMode(IMGMode mode) {
        this.mode = mode;
        notifyChanged();
    }

    public void addDoodle(Stroke stroke) {
        doodles.add(stroke);
        notifyChanged();
    }

    public void addMosaic(Stroke stroke) {
        mosaics.add(stroke);
        notifyChanged();
    }

    /** Takes back the last doodle stroke, if any. */
    public void undoDoodle() {
        // Undo on an empty stack removes nothing but still notifies.
        if (!doodles.isEmpty()) {
            doodles.remove(doodles.size() - 1);
        }
        notifyChanged();
    }

    /** Takes back the last mosaic stroke, if any. */
    public void undoMosaic() {
        if (!mosaics.isEmpty()) {
            mosaics.remove(mosaics.size() - 1);
        }
        notifyChanged();
    }

    /** Forgets every stroke (they were drawn into the picture, or the picture changed). */
    public void clear() {
        doodles.clear();
        mosaics.clear();
        notifyChanged();
    }

    private void notifyChanged() {
        if (listener == null) {
            return;
        }
        listener.onMosaicBackChanged(!mosaics.isEmpty());
        // The undo flag follows the mode: DOODLE checks doodles, MOSAIC checks mosaics, and any
        // other mode, such as NONE, gives false. For example, mode MOSAIC with 3 doodles and 0
        // mosaics reports false and false.
        listener.onUndoChanged(mode == IMGMode.DOODLE ? !doodles.isEmpty() : mode == IMGMode.MOSAIC && !mosaics.isEmpty());
    }
}
