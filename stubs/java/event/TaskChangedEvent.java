// Stand-in for the maker's event (bare package `event`): an upload task's progress or state changed.
package event;

public class TaskChangedEvent {
}
