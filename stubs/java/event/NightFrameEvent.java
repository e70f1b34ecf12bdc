// Stand-in for the maker's event (bare package `event`): night mode was switched.
package event;

public class NightFrameEvent {
}
