/*
 * Plain public fields for width, height, format, colorModel, size and orientation.
 */
package com.pelmevex.app36512.entity;

public class QiNiuImageInfo {
    public int width;
    public int height;
    public String format;
    public String colorModel;
    public int size;
    public String orientation;
}
