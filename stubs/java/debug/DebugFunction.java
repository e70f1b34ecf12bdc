// Stand-in for the maker's debug-menu entry (bare package `debug`): a name and what it does.
package debug;

public abstract class DebugFunction {
    private final String name;

    public DebugFunction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Runs the entry; the answer is shown in the debug menu. */
    public abstract String call() throws Exception;
}
