// Stand-in for the maker's signed-in user manager (bare package `account`): the same user store as session.UserSession.
package account;

import session.UserSession;

public class UserDataManager {
    private static final UserDataManager instance = new UserDataManager();

    public static UserDataManager getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return UserSession.getInstance().isLogin();
    }

    public int getUid() {
        return UserSession.getInstance().getUid();
    }
}
