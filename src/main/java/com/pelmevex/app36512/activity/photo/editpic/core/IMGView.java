/*
 * Shows the picture scaled to the view and turns touches into strokes or a crop frame, all kept in
 * the picture's own pixels. Every draw and every touch rebuilds matrix with updateMatrix, and
 * touches go through its inverse, so a change of view size or mode needs no other bookkeeping.
 * Finished strokes go to DoodleMaskHelper, and render draws them over the picture: mosaics first,
 * doodles on top. Mosaic strokes paint through a cached blocky or blurred copy of the picture,
 * which setImageBitmap drops. doClip bakes everything in through saveBitmap, then replaces the
 * picture with the cropped, turned result.
 */
package com.pelmevex.app36512.activity.photo.editpic.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.EnumMap;
import java.util.Map;

/**
 * The picture being edited, fitted into the view. By mode, a drag draws a doodle in the pen
 * colour, paints mosaic, or frames the crop; the crop (with its quarter turns) is applied by
 * doClip. Strokes are kept in the picture's pixels, so saveBitmap renders at full size.
 */
public class IMGView extends View {
    /**
     * Holds the committed doodle and mosaic strokes and their undo, and is told of every mode
     * change.
     */
    private final DoodleMaskHelper helper = new DoodleMaskHelper();
    /**
     * One derived picture per mosaic style, built on first use; it is only valid for the current
     * picture.
     */
    private final Map<MskStyleMode, Bitmap> mosaicImages = new EnumMap<>(MskStyleMode.class);
    /** Picture pixels to view pixels. */
    private final Matrix matrix = new Matrix();
    /** The crop frame in picture pixels, and the quarter turns to apply with it. */
    private final RectF clipRect = new RectF();
    /**
     * Always 0, 90, 180 or 270.
     */
    private int clipRotation;
    /**
     * The picture-pixel point where the current crop drag began.
     */
    private final PointF clipStart = new PointF();
    private Bitmap image;
    private IMGMode mode = IMGMode.NONE;
    private int penColor = Color.WHITE;
    private MskStyleMode mosaicStyle = MskStyleMode.COMMONMSK;
    /** The stroke under the finger. */
    private Path drawing;

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDoodleMaskListener(DoodleMaskHelper.DoodleMaskListener listener) {
        helper.setListener(listener);
    }

    /** A new picture to edit: earlier strokes and crop frame are dropped. */
    public void setImageBitmap(Bitmap bitmap) {
        // The mosaic cache is derived from the old picture, so it is cleared. resetClip then sizes
        // the frame to the new picture.
        image = bitmap;
        mosaicImages.clear();
        helper.clear();
        resetClip();
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public IMGMode getMode() {
        return mode;
    }

    public void setMode(IMGMode mode) {
        this.mode = mode;
        // An unfinished stroke is dropped on a mode change, so it can never be committed under the
        // wrong mode.
        drawing = null;
        helper.setMode(mode);
        invalidate();
    }

    /** The style of the mosaic strokes drawn from now on. */
    public void setMosaicStyle(IMGMode mode, MskStyleMode style) {
        // The style is taken only when the mode argument is MOSAIC; any other mode leaves the
        // current style.
        if (mode == IMGMode.MOSAIC) {
            mosaicStyle = style;
        }
    }

    public void undoDoodle() {
        helper.undoDoodle();
        invalidate();
    }

    public void undoMosaic() {
        helper.undoMosaic();
        invalidate();
    }

    /** The crop frame back to the whole picture, unturned. */
    public void resetClip() {
        // Without a picture the frame keeps its old value, but the turn is still reset.
        if (image != null) {
            clipRect.set(0, 0, image.getWidth(), image.getHeight());
        }
        clipRotation = 0;
        invalidate();
    }

    /** Leaves cropping without applying it. */
    public void cancelClip() {
        resetClip();
    }

    /** One more quarter turn clockwise, applied with the crop. */
    public void doRotate() {
        // Four turns come back to 0, for example 270 + 90 gives 0.
        clipRotation = (clipRotation + 90) % 360;
        invalidate();
    }

    /** Crops the edited picture to the frame and turns it; the strokes become part of the picture. */
    public void doClip() {
        if (image == null) {
            return;
        }
        // Strokes are baked in first, so they survive setImageBitmap clearing the helper.
        Bitmap whole = saveBitmap();
        Rect frame = new Rect();
        // roundOut widens the frame to whole pixels, for example 10.4..20.6 becomes 10..21. A
        // frame that falls outside the picture or ends up empty is replaced by the whole picture.
        clipRect.roundOut(frame);
        if (!frame.intersect(0, 0, whole.getWidth(), whole.getHeight()) || frame.isEmpty()) {
            frame.set(0, 0, whole.getWidth(), whole.getHeight());
        }
        Matrix turn = new Matrix();
        turn.setRotate(clipRotation);
        // The rotate matrix turns the cut region, and filtering smooths any resampling.
        // setImageBitmap then resets the frame and the turn for the new picture.
        setImageBitmap(Bitmap.createBitmap(whole, frame.left, frame.top, frame.width(), frame.height(), turn, true));
    }

    /** The edited picture at its own size (without a crop not yet applied); null without a picture. */
    public Bitmap saveBitmap() {
        if (image == null) {
            return null;
        }
        // Drawn at picture size with no matrix, because strokes are stored in picture pixels.
        Bitmap out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        render(new Canvas(out));
        return out;
    }

    private void render(Canvas canvas) {
        // Mosaics are always drawn before doodles, so a doodle stays visible over any mosaic,
        // whichever was drawn first.
        canvas.drawBitmap(image, 0, 0, null);
        for (DoodleMaskHelper.Stroke stroke : helper.getMosaics()) {
            canvas.drawPath(stroke.path, mosaicPaint(stroke.style));
        }
        for (DoodleMaskHelper.Stroke stroke : helper.getDoodles()) {
            canvas.drawPath(stroke.path, doodlePaint(stroke.color));
        }
    }

    private Paint doodlePaint(int color) {
        // Widths scale with the picture, not the screen. For a 4000 px long side a doodle is 50 px
        // wide and a mosaic stroke 250 px.
        Paint paint = strokePaint(Math.max(image.getWidth(), image.getHeight()) / 80f);
        paint.setColor(color);
        return paint;
    }

    private Paint mosaicPaint(MskStyleMode style) {
        Paint paint = strokePaint(Math.max(image.getWidth(), image.getHeight()) / 16f);
        // The mosaic image is the picture's size and is drawn in picture coordinates, so the
        // shader lines up pixel for pixel with the picture.
        paint.setShader(new BitmapShader(mosaicImage(style), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        return paint;
    }

    private static Paint strokePaint(float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(width);
        return paint;
    }

    /** The picture in blocks (shrunk and enlarged without smoothing) or blurred (with it). */
    private Bitmap mosaicImage(MskStyleMode style) {
        Bitmap mosaic = mosaicImages.get(style);
        if (mosaic == null) {
            boolean blur = style == MskStyleMode.BLUR;
            // The common style shrinks by 24 and enlarges without filtering, which gives square
            // blocks. A 1200×800 picture goes to 50×33 and back, so blocks are about 24 px. The
            // blur style shrinks by 8 with filtering. Math.max keeps tiny pictures at least 1 px.
            int factor = blur ? 8 : 24;
            Bitmap small = Bitmap.createScaledBitmap(image, Math.max(1, image.getWidth() / factor),
                    Math.max(1, image.getHeight() / factor), blur);
            mosaic = Bitmap.createScaledBitmap(small, image.getWidth(), image.getHeight(), blur);
            mosaicImages.put(style, mosaic);
        }
        return mosaic;
    }

    /** Fits the picture (turned as the crop will turn it, while cropping) into the view. */
    private void updateMatrix() {
        matrix.reset();
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The turn is shown only while cropping, so the user frames what doClip will produce.
        // Strokes are always drawn unturned.
        int turn = mode == IMGMode.CLIP ? clipRotation : 0;
        matrix.setRotate(turn, image.getWidth() / 2f, image.getHeight() / 2f);
        RectF turned = new RectF();
        // Rotating about the centre and taking the bounding box gives the turned size. For
        // example, 400×300 turned 90 gives a 300×400 box.
        matrix.mapRect(turned, new RectF(0, 0, image.getWidth(), image.getHeight()));
        Matrix fit = new Matrix();
        // CENTER keeps the aspect ratio: that 300×400 box in a 600×600 view is scaled by 1.5 and
        // centred horizontally.
        fit.setRectToRect(turned, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.postConcat(fit);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        updateMatrix();
        canvas.save();
        canvas.concat(matrix);
        render(canvas);
        if (drawing != null) {
            // The live stroke is drawn over the committed ones, with the current pen colour or
            // mosaic style.
            canvas.drawPath(drawing, mode == IMGMode.DOODLE ? doodlePaint(penColor) : mosaicPaint(mosaicStyle));
        }
        if (mode == IMGMode.CLIP) {
            Paint shade = new Paint();
            // Four bands shade everything outside the frame. The top and bottom bands are full
            // width, and the side bands lie between them, so no area is shaded twice.
            shade.setColor(0x99000000);
            canvas.drawRect(0, 0, image.getWidth(), clipRect.top, shade);
            canvas.drawRect(0, clipRect.bottom, image.getWidth(), image.getHeight(), shade);
            canvas.drawRect(0, clipRect.top, clipRect.left, clipRect.bottom, shade);
            canvas.drawRect(clipRect.right, clipRect.top, image.getWidth(), clipRect.bottom, shade);
            Paint frame = strokePaint(Math.max(image.getWidth(), image.getHeight()) / 200f);
            frame.setColor(Color.WHITE);
            canvas.drawRect(clipRect, frame);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass to other views when there is nothing to edit.
        if (image == null || mode == IMGMode.NONE) {
            return false;
        }
        // The inverse maps the touch into picture pixels. While cropping it includes the turn, so
        // clipRect stays in unturned picture coordinates.
        updateMatrix();
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == IMGMode.CLIP) {
                    clipStart.set(point[0], point[1]);
                } else {
                    drawing = new Path();
                    drawing.moveTo(point[0], point[1]);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == IMGMode.CLIP) {
                    // The drag is normalised into a rectangle whatever its direction, then clipped
                    // to the picture. Rectangles smaller than 1 px keep the previous frame.
                    RectF dragged = new RectF(Math.min(clipStart.x, point[0]), Math.min(clipStart.y, point[1]),
                            Math.max(clipStart.x, point[0]), Math.max(clipStart.y, point[1]));
                    if (dragged.intersect(0, 0, image.getWidth(), image.getHeight()) && dragged.width() >= 1 && dragged.height() >= 1) {
                        clipRect.set(dragged);
                    }
                } else if (drawing != null) {
                    drawing.lineTo(point[0], point[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel commits like up. A doodle stores its colour, a mosaic stores its style
                // with colour 0. In CLIP mode drawing is null, so nothing is added.
                if (drawing != null) {
                    if (mode == IMGMode.DOODLE) {
                        helper.addDoodle(new DoodleMaskHelper.Stroke(drawing, penColor, null));
                    } else {
                        helper.addMosaic(new DoodleMaskHelper.Stroke(drawing, 0, mosaicStyle));
                    }
                    drawing = null;
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        invalidate();
        return true;
    }
}
