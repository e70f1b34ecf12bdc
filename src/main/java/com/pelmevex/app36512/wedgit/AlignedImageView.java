/*
 * Builds its own image matrix and reapplies it whenever the drawable, the frame or the alignment
 * changes, so the crop stays right after each layout. Horizontal overflow is split evenly between
 * both sides, while vertical overflow is cut only at the bottom (TOP) or only at the top (BOTTOM).
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that, with scale type MATRIX, fills itself with the image (cropping what sticks
 * out) and keeps the image's top or bottom edge in view.
 */
public class AlignedImageView extends AppCompatImageView {
    private AlignType alignType = AlignType.TOP;

    public enum AlignType {
        TOP, BOTTOM
    }

    public AlignedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlignType(AlignType alignType) {
        this.alignType = alignType;
        align();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        align();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Runs after super.setFrame so getWidth and getHeight already hold the new size.
        align();
        return changed;
    }

    private void align() {
        Drawable drawable = getDrawable();
        // Other scale types ignore the matrix, and an image with no intrinsic size would divide by
        // zero, so both cases leave the view as it is.
        if (getScaleType() != ScaleType.MATRIX || drawable == null || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The larger ratio makes the image cover both sides. Example: a 100x200 area and a 50x50
        // image give max(2, 4) = 4, a 200x200 image, so dx = (100 - 200) / 2 = -50.
        float scale = Math.max((float) width / drawable.getIntrinsicWidth(), (float) height / drawable.getIntrinsicHeight());
        float dx = (width - drawable.getIntrinsicWidth() * scale) / 2f;
        // Example: a 400-high scaled image in a 200-high area gets dy -200 for BOTTOM, which shows
        // its lower half.
        float dy = alignType == AlignType.BOTTOM ? height - drawable.getIntrinsicHeight() * scale : 0f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}
