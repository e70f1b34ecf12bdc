// Stand-in for the bare-named Rx error consumer (bare package `functions`): RxJava 2's Consumer.
package functions;

public interface ErrorConsumer<T> extends io.reactivex.functions.Consumer<T> {
}
