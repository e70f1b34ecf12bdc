// Stand-in for the maker's follow-row callbacks (bare package `follow`).
package follow;

public class FollowCallbacks {
    public interface Listener {
        /** The user was taken out of the row. */
        void onDeleteUser(int uid);

        void onItemClick(int id);
    }
}
