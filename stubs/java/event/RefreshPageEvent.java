// Stand-in for the maker's "reload the page" event (bare package `event`).
package event;

public class RefreshPageEvent {
}
