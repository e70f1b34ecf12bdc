// Stand-in for the maker's signed-in user session (bare package `session`): the user row in the database.
package session;

import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.List;

import database.DaoSession;

public class UserSession {
    private static final UserSession instance = new UserSession();
    private String imAccount = "";
    private String imToken = "";
    private String imSecret = "";
    private String imPassword = "";

    public static UserSession getInstance() {
        return instance;
    }

    private UserDataEntity user() {
        List<UserDataEntity> users = DaoSession.getUserDao().loadAll();
        return users.isEmpty() ? null : users.get(0);
    }

    public boolean isLogin() {
        return user() != null;
    }

    public int getUid() {
        UserDataEntity user = user();
        return user == null ? 0 : user.getUid();
    }

    public String getImAccount() {
        return imAccount;
    }

    public String getImToken() {
        return imToken;
    }

    public String getImSecret() {
        return imSecret;
    }

    public String getImPassword() {
        return imPassword;
    }

    /** Copies the fields the server sent into the stored user. */
    public void updateUserInfo(UserDataEntity info) {
        UserDataEntity user = user();
        if (user == null) {
            return;
        }
        user.setUsername(info.getUsername());
        user.setAvatar(info.getAvatar());
        user.setPhone(info.getPhone());
        user.setSign(info.getSign());
        user.setGender(info.getGender());
        user.setBirthday(info.getBirthday());
        user.setEmail(info.getEmail());
    }

    public void logout() {
        DaoSession.getUserDao().deleteAll();
        imAccount = imToken = imSecret = imPassword = "";
    }

    public String getUserName() {
        UserDataEntity user = user();
        return user == null ? "" : user.getUsername();
    }

    public String getUsername() {
        return getUserName();
    }

    public String getAvatar() {
        UserDataEntity user = user();
        return user == null || user.getAvatar() == null ? "" : user.getAvatar();
    }

    public String getFace() {
        return getAvatar();
    }

    public String getFaceUrl() {
        return getAvatar();
    }

    public String getPhone() {
        UserDataEntity user = user();
        return user == null ? "" : user.getPhone();
    }

    public int getUserId() {
        return getUid();
    }

    /** The signed-in user's session token, or null. */
    public String getToken() {
        UserDataEntity user = user();
        return user == null ? null : user.getToken();
    }

    /** The signed-in user's row, or null. */
    public UserDataEntity getUserData() {
        return user();
    }

    public void setGender(int gender) {
        UserDataEntity user = user();
        if (user != null) {
            user.setGender(gender);
        }
    }

    public void setBirthday(String birthday) {
        UserDataEntity user = user();
        if (user != null) {
            user.setBirthday(birthday);
        }
    }

    /** Keeps the chat account the server gave the signed-in user. */
    public void setImAccount(String account, String token) {
        imAccount = account == null ? "" : account;
        imToken = token == null ? "" : token;
    }

    /** Forgets the signed-in user (before another one is stored). */
    public void clear() {
        logout();
    }
}
