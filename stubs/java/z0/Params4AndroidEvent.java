// Stand-in for the maker's "page sent the post's data" event (obfuscated package `z0`).
package z0;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class Params4AndroidEvent extends BaseJsEvent {
    private int fid;
    private int tid;
    private int authorid;
    private String threadTitle;
    private int isping;
    private int isfavor;
    private String sharelink;
    private String shareimg;
    private String sharecontent;
    private String replynum;
    private int can_del;

    public Params4AndroidEvent(int fid, int tid, int authorid, String threadTitle, int isping, int isfavor, String sharelink, String shareimg, String sharecontent, String replynum, int can_del) {
        this.fid = fid;
        this.tid = tid;
        this.authorid = authorid;
        this.threadTitle = threadTitle;
        this.isping = isping;
        this.isfavor = isfavor;
        this.sharelink = sharelink;
        this.shareimg = shareimg;
        this.sharecontent = sharecontent;
        this.replynum = replynum;
        this.can_del = can_del;
    }
}
