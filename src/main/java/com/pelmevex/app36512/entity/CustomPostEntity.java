/*
 * Holds a post detail together with its display state, and picks a layout resource from the style
 * field.
 */
package com.pelmevex.app36512.entity;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;

/**
 * 自定义贴子实体
 */
public class CustomPostEntity {
    public PaiNewDetailEntity paiNewDetailEntity; // 详情数据源
    public boolean isHidenContent; // 默认不隐藏
    public double currentShow = 0.3;
    public int postContentHeight;  // 帖子内容高度
    public int from = 0;
    public int style = 3; // 样式：1,2,3
    public String webUrl = "";


    /**
     * Styles 1, 2 and 3 map to their own layouts. Any other value, such as 0 or 4, falls back to
     * the style-three layout, which is also what the default style of 3 selects.
     */
    public int getLayoutId() {
        if (style == 3) {
            return R.layout.new_post_style_three;
        } else if (style == 2) {
            return R.layout.new_post_style_two;
        } else if (style == 1) {
            return R.layout.new_post_style_one;
        } else {
            return R.layout.new_post_style_three;
        }
    }
}
