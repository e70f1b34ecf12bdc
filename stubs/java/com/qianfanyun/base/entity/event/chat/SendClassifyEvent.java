// Stand-in for the maker's chat event (qianfanyun base library): the user asked to send the classify info.
package com.qianfanyun.base.entity.event.chat;

public class SendClassifyEvent {
}
