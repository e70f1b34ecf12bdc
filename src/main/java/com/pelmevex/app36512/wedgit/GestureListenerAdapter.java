package com.pelmevex.app36512.wedgit;

import android.view.GestureDetector;

/**
 * A gesture listener whose callbacks all do nothing; subclasses override the ones they need.
 */
public class GestureListenerAdapter extends GestureDetector.SimpleOnGestureListener {
}
