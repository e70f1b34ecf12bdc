// Stand-in for the maker's "page set its title" event.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class QfH5_SetTitleEvent extends BaseJsEvent {
}
