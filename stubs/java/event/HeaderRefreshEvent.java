// Stand-in for the maker's bus event (bare package `event`): a home page header should redraw.
package event;

import java.io.Serializable;

public class HeaderRefreshEvent implements Serializable {
}
