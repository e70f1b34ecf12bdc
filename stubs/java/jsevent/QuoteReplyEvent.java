// Stand-in for the maker's "reply to a reply" event from the page (bare package `jsevent`).
package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class QuoteReplyEvent extends BaseJsEvent {
    private String pid;
    private String content;
    private String author;
    private String sourceText;

    public QuoteReplyEvent(String pid, String content, String author, String sourceText) {
        this.pid = pid;
        this.content = content;
        this.author = author;
        this.sourceText = sourceText;
    }

    public String getPid() {
        return pid;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getSourceText() {
        return sourceText;
    }
}
