// Stand-in for the bare-named refresh header (bare package `refresh`): SmartRefreshLayout's header.
package refresh;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
