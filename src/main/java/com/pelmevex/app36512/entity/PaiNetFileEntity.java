/*
 * Groups a list of file strings, a video string and an integer type.
 */
package com.pelmevex.app36512.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子网络列表数据Entity
 */

public class PaiNetFileEntity implements Serializable{
    public List<String> files;
    public String video;
    public int type;
}
