// Stand-in for the maker's "reward task changed" event.
package com.qianfanyun.base.entity.event.webview;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class UpdateInsipreTask extends BaseJsEvent {
}
