// Stand-in for the maker's event (qianfanyun base library): a web page asks the open pai post to load again.
package com.qianfanyun.base.entity.event.webview;

public class QfH5_RefreshPaiPostActivityEvent {
}
