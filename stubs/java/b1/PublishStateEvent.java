// Stand-in for the maker's "post published" event (obfuscated package `b1`).
package b1;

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
