// Stand-in for the maker's login guard (bare package `router`): sends the user to the login screen.
package router;

import android.content.Context;
import android.content.Intent;

import com.qianfanyun.base.router.QfRouterClass;

public class LoginGuard {

    public static void toLogin(Context context) {
        context.startActivity(new Intent(context, RouterManager.getActivityClass(QfRouterClass.Login)));
    }
}
