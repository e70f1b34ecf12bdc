// Stand-in for the maker's event (bare package `event`): a post's publishing state changed (the post published: its id, board and title).
package event;

public class PublishStateEvent {
    private int tid;
    private int fid;
    private String title;

    public PublishStateEvent(int tid, int fid, String title) {
        this.tid = tid;
        this.fid = fid;
        this.title = title;
    }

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
