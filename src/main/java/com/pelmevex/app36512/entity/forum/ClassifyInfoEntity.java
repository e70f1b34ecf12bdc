package com.pelmevex.app36512.entity.forum;

import java.io.Serializable;

/**
 * One thread category (主题分类) of a board, listed in the old post editor.
 */
public class ClassifyInfoEntity implements Serializable {
}
