/*
 * Picks how IMGView builds the image that mosaic strokes paint with.
 */
package com.pelmevex.app36512.activity.photo.editpic.core;

/**
 * How mosaic strokes hide the picture: square blocks, or a blur.
 */
public enum MskStyleMode {
    COMMONMSK,
    BLUR
}
