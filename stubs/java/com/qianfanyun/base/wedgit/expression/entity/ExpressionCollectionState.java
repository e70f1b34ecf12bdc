// Stand-in for the maker's expression collect-state entity (qianfanyun base library).
package com.qianfanyun.base.wedgit.expression.entity;

public class ExpressionCollectionState {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
