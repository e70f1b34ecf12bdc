// Stand-in for the maker's bus event (bare package `remark`): the remark name of a user changed.
package remark;

import java.io.Serializable;

public class RemarkNameEvent implements Serializable {
    private String remarkName;

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }
}
