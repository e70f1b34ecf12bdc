// Stand-in for the maker's "login finished" event (bare package `event`): open login steps close or refresh on it.
package event;

public class LoginSuccessEvent {
}
