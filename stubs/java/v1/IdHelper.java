// Stand-in for the maker's id helper (bare package `v1`): is an id among the ids shown.
package v1;

import java.util.Collection;

public class IdHelper {

    /** True when the id is not null and among the ids (null: none). */
    public static boolean containsId(Integer id, Collection<Integer> ids) {
        return id != null && ids != null && ids.contains(id);
    }
}
