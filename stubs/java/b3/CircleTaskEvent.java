// Stand-in for the maker's read-task progress event (obfuscated package `b3`).
package b3;

public class CircleTaskEvent {
}
