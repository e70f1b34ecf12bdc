// Stand-in for the maker's expression (sticker) bean (qianfanyun base library).
package com.qianfanyun.base.wedgit.expression.entity;

public class EveryExpression {
    private String name;
    private String localSmilePath;

    public String getName() {
        return name;
    }

    public String getLocalSmilePath() {
        return localSmilePath;
    }
}
