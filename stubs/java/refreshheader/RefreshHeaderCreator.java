// Stand-in for the bare-named default-header factory (bare package `refreshheader`): SmartRefreshLayout's DefaultRefreshHeaderCreator.
package refreshheader;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

import refresh.RefreshContainer;
import refresh.RefreshHeader;

public interface RefreshHeaderCreator extends DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshContainer container);

    @Override
    default com.scwang.smart.refresh.layout.api.RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return createRefreshHeader(context, new RefreshContainer(layout));
    }
}
