// Stand-in for the maker's bus event (bare package `distance`): the distance to a user, for the page that shows it (type).
package distance;

import java.io.Serializable;

public class DistanceEvent implements Serializable {
    private int type;
    private String distance;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
