// Stand-in for the maker's event (bare package `event`): an upload task left the queue.
package event;

public class TaskRemovedEvent {
    private int sid;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
