// Stand-in for the maker's bus event (bare package `avatarevent`): the signed-in user's avatar was replaced.
package avatarevent;

import java.io.Serializable;

public class AvatarUpdatedEvent implements Serializable {
}
