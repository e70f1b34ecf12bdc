// Stand-in for the maker's "page asks to write a comment" event (obfuscated package `z0`).
package z0;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class JumpForumCommentEvent extends BaseJsEvent {
}
