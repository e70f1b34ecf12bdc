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
}
