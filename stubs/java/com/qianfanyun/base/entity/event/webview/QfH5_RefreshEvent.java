// Stand-in for the maker's "page asked to reload" event.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class QfH5_RefreshEvent extends BaseJsEvent {
}
