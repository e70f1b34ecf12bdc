// Stand-in for the maker's draft/reading-state table access (bare package `draft`): reading positions of posts.
package draft;

import com.wangjing.dbhelper.model.ForumViewStateEntity;

import database.DaoSession;

public class DraftDao {

    /** The saved reading position of a post, or null. */
    public static ForumViewStateEntity getViewState(int tid) {
        return DaoSession.getInstance().getViewState(tid);
    }

    public static void insertViewState(int tid, int scrollY, int type) {
        DaoSession.getInstance().update(new ForumViewStateEntity(tid, scrollY, type));
    }
}
