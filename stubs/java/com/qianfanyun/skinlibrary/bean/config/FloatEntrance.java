// Stand-in for the maker's skin config bean (qianfanyun skin library): a floating entrance button of a page.
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class FloatEntrance implements Serializable {
}
