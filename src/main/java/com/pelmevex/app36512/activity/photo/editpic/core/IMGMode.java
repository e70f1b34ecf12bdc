/*
 * Chooses what IMGView does with a drag on the picture.
 */
package com.pelmevex.app36512.activity.photo.editpic.core;

/**
 * What a touch on the picture does in the editor: nothing, draw, paint mosaic, or frame a crop.
 */
public enum IMGMode {
    NONE,
    DOODLE,
    MOSAIC,
    CLIP
}
