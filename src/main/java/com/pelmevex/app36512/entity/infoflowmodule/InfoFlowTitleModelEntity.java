/*
 * A single public title string, null until it is assigned.
 */
package com.pelmevex.app36512.entity.infoflowmodule;

import java.io.Serializable;

/**
 * A section title row of an info-flow list (e.g. "热门评论", "全部评论").
 */
public class InfoFlowTitleModelEntity implements Serializable {
    public String title;
}
