// Stand-in for the maker's bus event (bare package `event`): the review status of the viewer's own dating profile (-1 unknown, 0 in review, 1 passed, 2 refused).
package event;

import java.io.Serializable;

public class ReviewStatusEvent implements Serializable {
    public ReviewStatusEvent(int status) {
        this.status = status;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
