// Stand-in for the maker's database setup (bare package `database`): opens the tables for this process.
package database;

import android.content.Context;

public class DatabaseInitializer {

    public static void init(Context context) {
        DaoSession.open();
    }
}
