// Stand-in for the maker's database session (bare package `database`): the user tables, current and legacy.
package database;

public class DaoSession {
    private static UserDao userDao = new UserDao();
    private static UserDao legacyUserDao = new UserDao();

    static void open() {
        userDao = new UserDao();
        legacyUserDao = new UserDao();
    }

    public static UserDao getUserDao() {
        return userDao;
    }

    public static UserDao getLegacyUserDao() {
        return legacyUserDao;
    }

    private static final DaoSession instance = new DaoSession();
    private final java.util.Map<Integer, com.wangjing.dbhelper.model.ForumViewStateEntity> viewStates = new java.util.HashMap<>();
    private final java.util.List<com.wangjing.dbhelper.model.ViewHistoryItemEntity> viewHistory = new java.util.ArrayList<>();

    public static DaoSession getInstance() {
        return instance;
    }

    /** The saved reading position of a post, or null. */
    public synchronized com.wangjing.dbhelper.model.ForumViewStateEntity getViewState(int tid) {
        return viewStates.get(tid);
    }

    /** Stores a post's reading position (insert or update). */
    public synchronized void update(com.wangjing.dbhelper.model.ForumViewStateEntity entity) {
        viewStates.put(entity.getTid(), entity);
    }

    public synchronized void insertViewHistory(com.wangjing.dbhelper.model.ViewHistoryItemEntity entity) {
        viewHistory.add(entity);
    }
}
