// Stand-in for the maker's "upload task changed" event (obfuscated package `b1`).
package b1;

public class TaskChangedEvent {
}
