/*
 * A GLSurfaceView whose only change is an explicit performClick override.
 */
package com.pelmevex.app36512.wedgit.camera;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/** The video preview's surface; its touches go to the filter gestures, a tap does nothing itself. */
public class UnClickGLSurfaceView extends GLSurfaceView {

    public UnClickGLSurfaceView(Context context) {
        super(context);
    }

    public UnClickGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only passes the call on to GLSurfaceView, so a click behaves as on the plain surface.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
