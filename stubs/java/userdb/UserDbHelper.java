// Stand-in for the maker's user table helper (bare package `userdb`): stores the signed-in user's row.
package userdb;

import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.Collections;

import database.DaoSession;

public class UserDbHelper {
    private static final UserDbHelper instance = new UserDbHelper();

    public static UserDbHelper getInstance() {
        return instance;
    }

    public void saveUserData(UserDataEntity user) {
        if (user == null) return;
        DaoSession.getUserDao().deleteAll();
        DaoSession.getUserDao().insertAll(Collections.singletonList(user));
    }
}
