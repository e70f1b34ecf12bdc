// Stand-in for the maker's blacklist request (bare package `blacklist`): adds users to the signed-in user's blacklist or removes them.
package blacklist;

import com.qianfanyun.base.entity.BaseEntity;

import api.ProfileApi;
import callback.ApiCallback;
import http.HttpClient;

public class BlacklistApi {

    /** type "0" adds the user, "1" removes them. */
    public void request(String type, String uid, ApiCallback<BaseEntity<Void>> callback) {
        HttpClient.getInstance().create(ProfileApi.class).setBlacklist(type, uid).enqueue(callback);
    }
}
