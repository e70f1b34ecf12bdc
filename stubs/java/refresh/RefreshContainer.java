// Stand-in for the bare-named refresh container (bare package `refresh`): the SmartRefreshLayout a header is made for.
package refresh;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class RefreshContainer {
    private final RefreshLayout layout;

    public RefreshContainer(RefreshLayout layout) {
        this.layout = layout;
    }

    /** How long the header takes to spring back, in milliseconds. */
    public void setDuration(int duration) {
        layout.setReboundDuration(duration);
    }
}
