/*
 * Both halves must carry the same string: for uid 5 the stored row holds "token-5", and
 * ProfileRoutes maps "token-5" to 5. The server can then resolve the app's requests to that uid.
 */
package com.pelmevex.app36512;

import com.wangjing.dbhelper.model.UserDataEntity;
import com.pelmevex.server.ProfileRoutes;

import java.util.Collections;

import database.DaoSession;

/** Signs the app in as a user: a stored user row whose session token the stand-in server knows. */
public final class TestAccounts {

    public static void signIn(ServerRule server, int uid, String name) {
        UserDataEntity user = new UserDataEntity();
        user.setUid(uid);
        user.setUsername(name);
        user.setToken("token-" + uid);
        DaoSession.getUserDao().insertAll(Collections.singletonList(user));
        server.server.area(ProfileRoutes.class).sessions.put("token-" + uid, uid);
    }
}
