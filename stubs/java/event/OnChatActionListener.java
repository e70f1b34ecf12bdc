// Stand-in for the maker's event (bare package `event`): a board tab finished reloading after a pull.
package event;

public class OnChatActionListener {
}
