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

    /** The draft box's tables, in the app's local database; opened on first use for the running app. */
    private static android.content.Context draftContext;
    private static org.greenrobot.greendao.database.Database draftDb;
    private static com.greendao.MyDraftEntityDao myDraftDao;
    private static com.greendao.Pai_PublishEntityDao paiPublishDao;
    private static com.greendao.PublishVideoEntityDao publishVideoDao;
    private static com.greendao.ImagePathEntityDao imagePathDao;
    private static com.greendao.ImageEntityDao imageDao;

    private static synchronized void openDraftTables() {
        android.content.Context context = com.wangjing.utilslibrary.ActivityUtil.getContext();
        if (myDraftDao != null && draftContext == context) {
            return;
        }
        draftContext = context;
        if (draftDb != null) {
            draftDb.close();
        }
        org.greenrobot.greendao.database.Database db = draftDb = new org.greenrobot.greendao.database.StandardDatabase(
                context.openOrCreateDatabase("draft.db", android.content.Context.MODE_PRIVATE, null));
        myDraftDao = new com.greendao.MyDraftEntityDao(new org.greenrobot.greendao.internal.DaoConfig(db, com.greendao.MyDraftEntityDao.class));
        paiPublishDao = new com.greendao.Pai_PublishEntityDao(new org.greenrobot.greendao.internal.DaoConfig(db, com.greendao.Pai_PublishEntityDao.class));
        publishVideoDao = new com.greendao.PublishVideoEntityDao(new org.greenrobot.greendao.internal.DaoConfig(db, com.greendao.PublishVideoEntityDao.class));
        imagePathDao = new com.greendao.ImagePathEntityDao(new org.greenrobot.greendao.internal.DaoConfig(db, com.greendao.ImagePathEntityDao.class));
        imageDao = new com.greendao.ImageEntityDao(new org.greenrobot.greendao.internal.DaoConfig(db, com.greendao.ImageEntityDao.class));
        for (com.greendao.FieldMappedDao<?> dao : new com.greendao.FieldMappedDao<?>[]{myDraftDao, paiPublishDao, publishVideoDao, imagePathDao, imageDao}) {
            dao.createTable();
        }
    }

    public static com.greendao.MyDraftEntityDao getMyDraftDao() {
        openDraftTables();
        return myDraftDao;
    }

    public static com.greendao.Pai_PublishEntityDao getPaiPublishDao() {
        openDraftTables();
        return paiPublishDao;
    }

    public static com.greendao.PublishVideoEntityDao getPublishVideoDao() {
        openDraftTables();
        return publishVideoDao;
    }

    public static com.greendao.ImagePathEntityDao getImagePathDao() {
        openDraftTables();
        return imagePathDao;
    }

    public static com.greendao.ImageEntityDao getImageDao() {
        openDraftTables();
        return imageDao;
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

    /** Stores the signed-in user (in place of any before). */
    public void saveUserData(com.wangjing.dbhelper.model.UserDataEntity user) {
        userDao.deleteAll();
        userDao.insertAll(java.util.Collections.singletonList(user));
    }
}
