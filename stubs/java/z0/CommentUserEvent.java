// Stand-in for the maker's "page asks to comment on a reply" event (obfuscated package `z0`).
package z0;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class CommentUserEvent extends BaseJsEvent {
    private String pid;
    private String r_authorid;
    private String r_author;
    private String r_replyname;

    public CommentUserEvent(String pid, String r_authorid, String r_author, String r_replyname) {
        this.pid = pid;
        this.r_authorid = r_authorid;
        this.r_author = r_author;
        this.r_replyname = r_replyname;
    }
}
