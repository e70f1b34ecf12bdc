/*
 * Defines the integer cover style values 0 to 3 as an Android IntDef annotation.
 */
package com.pelmevex.app36512.newforum.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * 封面样式 NOIMAGE 不显示 = 0,
 * ONEIMAGE  单张大图  = 1,
 * THREEIMAGE  显示3张图 = 2,
 * VIDEO  视频 = 3;
 *
 */
@IntDef({CoverStyle.NOIMAGE,CoverStyle.ONEIMAGE,CoverStyle.THREEIMAGE,CoverStyle.VIDEO})
@Retention(RetentionPolicy.SOURCE)
public @interface CoverStyle {
    int NOIMAGE = 0;

    int ONEIMAGE = 1;

    int THREEIMAGE = 2;

    int VIDEO = 3;

}
