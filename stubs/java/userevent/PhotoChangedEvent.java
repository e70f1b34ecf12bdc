// Stand-in for the maker's bus event (bare package `userevent`): the signed-in user's dating photos changed.
package userevent;

import java.io.Serializable;

public class PhotoChangedEvent implements Serializable {
}
