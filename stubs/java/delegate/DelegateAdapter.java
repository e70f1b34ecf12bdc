// Stand-in for the maker's delegate adapter type (bare package `delegate`): what a module row may ask of the list that holds it.
package delegate;

public interface DelegateAdapter {
    /** Takes the user's rows out of the list. */
    void deleteUserWithId(int uid);
}
