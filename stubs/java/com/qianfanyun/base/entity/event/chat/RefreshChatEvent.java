// Stand-in for the maker's event posted on the app's bus (qianfanyun base library).
package com.qianfanyun.base.entity.event.chat;

public class RefreshChatEvent {
}
