// Stand-in for the maker's event (bare package `event`): an upload task finished.
package event;

public class TaskFinishedEvent {
}
