// Stand-in for the maker's event (bare package `event`): reload the board tab with this id.
package event;

public class RefreshTabEvent {
    private int tabId;

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }
}
