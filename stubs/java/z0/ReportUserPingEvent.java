// Stand-in for the maker's "page reports a reply" event (obfuscated package `z0`).
package z0;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class ReportUserPingEvent extends BaseJsEvent {
    private String pid;
    private String r_authorid;

    public ReportUserPingEvent(String pid, String r_authorid) {
        this.pid = pid;
        this.r_authorid = r_authorid;
    }
}
