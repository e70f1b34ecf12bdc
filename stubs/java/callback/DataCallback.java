// Stand-in for the maker's one-value callback (bare package `callback`).
package callback;

public interface DataCallback<T> {

    void getData(T data);
}
