// Stand-in for the maker's expression store (qianfanyun base library): the groups downloaded so far (none here).
package com.qianfanyun.base.wedgit.expression;

import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;

import java.util.ArrayList;
import java.util.List;

public class ExpressionManager {
    private static final ExpressionManager instance = new ExpressionManager();
    private final List<ExpressionClassification> classifications = new ArrayList<>();

    public static ExpressionManager getInstance() {
        return instance;
    }

    public List<ExpressionClassification> getClassifications() {
        return classifications;
    }
}
