// Stand-in for the maker's "upload task failed" event (obfuscated package `b1`).
package b1;

public class TaskFinishedEvent {
}
