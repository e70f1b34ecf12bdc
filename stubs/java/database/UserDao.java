// Stand-in for the maker's generated user table access (bare package `database`): rows kept in memory.
package database;

import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.ArrayList;
import java.util.List;

public class UserDao {
    private final List<UserDataEntity> rows = new ArrayList<>();

    public synchronized List<UserDataEntity> loadAll() {
        return new ArrayList<>(rows);
    }

    public synchronized void insertAll(List<UserDataEntity> users) {
        rows.addAll(users);
    }

    public synchronized void deleteAll() {
        rows.clear();
    }
}
