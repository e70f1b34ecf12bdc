// Stand-in for the maker's event (bare package `event`): a post's publishing state changed.
package event;

public class PublishStateEvent {
    private int tid;
    private int fid;
    private String title;

    public int getTid() {
        return tid;
    }

    public int getFid() {
        return fid;
    }

    public String getTitle() {
        return title;
    }
}
