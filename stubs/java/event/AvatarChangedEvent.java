// Stand-in for the maker's bus event (bare package `event`): the signed-in user's avatar changed.
package event;

import java.io.Serializable;

public class AvatarChangedEvent implements Serializable {
}
