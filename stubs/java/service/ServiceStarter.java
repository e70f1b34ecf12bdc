// Stand-in for the maker's background-service starter (bare package `service`): push and chat services need a device; not rebuilt.
package service;

import android.content.Context;

public class ServiceStarter {
    public static final ServiceStarter instance = new ServiceStarter();

    public void start(Context context) {
    }
}
