// Stand-in for the maker's event (bare package `event`): posted on the bus when screens showing money should reload.
package event;

public class PayResultRefreshEvent {
}
