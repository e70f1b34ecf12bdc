// Stand-in for the maker's skin configuration bean (qianfanyun skin library): the entrances on the right of a module's title bar.
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Right implements Serializable {
    private List<Entrance> flat_entrances = new ArrayList<>();

    public List<Entrance> getFlat_entrances() {
        return flat_entrances;
    }

    public Right setFlat_entrances(List<Entrance> flat_entrances) {
        this.flat_entrances = flat_entrances;
        return this;
    }
}
