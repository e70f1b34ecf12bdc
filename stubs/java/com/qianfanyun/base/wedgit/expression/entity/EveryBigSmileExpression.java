// Stand-in for the maker's collected-expression entity (qianfanyun base library).
package com.qianfanyun.base.wedgit.expression.entity;

public class EveryBigSmileExpression {
}
