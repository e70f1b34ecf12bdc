/*
 * Describes one cover style option: label, style value, enabled flag and selected flag.
 */
package com.pelmevex.app36512.newforum.entity;

/**
 *
 * 封面样式选项，style 取值见 CoverStyle
 *
 */

public class CoverStyleEntity {
    public String name;
    public int style;
    public boolean isEnable;
    public boolean isSelect;
}
