// Stand-in for the maker's "reply to the post" event from the page (bare package `jsevent`).
package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class ReplyEvent extends BaseJsEvent {
}
