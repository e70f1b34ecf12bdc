// Stand-in for the maker's event bean (qianfanyun base library): the drafts changed.
package com.qianfanyun.base.entity.event.pai;

public class UpdateDraftEvent {
}
