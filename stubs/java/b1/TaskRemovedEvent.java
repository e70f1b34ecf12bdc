// Stand-in for the maker's "upload task done and removed" event (obfuscated package `b1`).
package b1;

public class TaskRemovedEvent {
    private int sid;

    public int getSid() {
        return sid;
    }
}
