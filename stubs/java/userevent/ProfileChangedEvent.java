// Stand-in for the maker's bus event (bare package `userevent`): the signed-in user's profile changed.
package userevent;

import java.io.Serializable;

public class ProfileChangedEvent implements Serializable {
}
