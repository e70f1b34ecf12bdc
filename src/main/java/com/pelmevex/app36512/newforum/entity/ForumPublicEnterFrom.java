/*
 * Defines the entry points into forum publishing as IntDef values 1 to 7.
 */
package com.pelmevex.app36512.newforum.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * 1.来自js的动态   2.来自草稿箱动态   3.来自草稿箱编辑   4.来自导航   5.来自社区
 *
 */
@IntDef({ForumPublicEnterFrom.FROMJS,ForumPublicEnterFrom.FROMDRAFT,ForumPublicEnterFrom.FROMEDIT,ForumPublicEnterFrom.FROMDEFAULT,ForumPublicEnterFrom.FROMFORUM,ForumPublicEnterFrom.ACTIVITY,ForumPublicEnterFrom.DRAFTNETERROR})
@Retention(RetentionPolicy.SOURCE)
public @interface ForumPublicEnterFrom {
    int FROMJS = 1;
    int FROMDRAFT = 2;
    int FROMEDIT = 3;
    int FROMDEFAULT = 4;

    int FROMFORUM = 5;
    int ACTIVITY = 6;//来自活动页

    int DRAFTNETERROR = 7;//草稿箱发布

}
