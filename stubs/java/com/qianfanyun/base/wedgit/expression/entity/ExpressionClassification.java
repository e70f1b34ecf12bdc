// Stand-in for the maker's expression group bean (qianfanyun base library).
package com.qianfanyun.base.wedgit.expression.entity;

import java.util.ArrayList;
import java.util.List;

public class ExpressionClassification {
    public List<EveryExpression> allExpression = new ArrayList<>();
}
