// Stand-in for the maker's event (bare package `event`): a post's publishing state changed.
package event;

public class PublishStateEvent {
}
