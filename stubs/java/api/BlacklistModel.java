// Stand-in for the maker's blacklist request (bare package `api`): adds a user to the blacklist (action 0) or removes one (1).
package api;

import com.qianfanyun.base.entity.BaseEntity;

import callback.ApiCallback;
import http.HttpClient;

public class BlacklistModel {

    public void setBlacklist(String action, String uid, ApiCallback<BaseEntity<Void>> callback) {
        HttpClient.getInstance().create(ProfileApi.class).setBlacklist(action, uid).enqueue(callback);
    }
}
