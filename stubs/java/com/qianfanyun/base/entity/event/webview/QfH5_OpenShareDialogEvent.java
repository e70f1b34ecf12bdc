// Stand-in for the maker's "page opens the share dialog" event.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class QfH5_OpenShareDialogEvent extends BaseJsEvent {
}
