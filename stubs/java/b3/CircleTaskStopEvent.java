// Stand-in for the maker's read-task stop event (obfuscated package `b3`).
package b3;

import com.qianfanyun.base.entity.event.BaseJsEvent;

public class CircleTaskStopEvent extends BaseJsEvent {
}
