// Stand-in for the maker's "page cancels a reply" event (obfuscated package `z0`).
package z0;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class ClientCancelReplyEvent extends BaseJsEvent {
}
