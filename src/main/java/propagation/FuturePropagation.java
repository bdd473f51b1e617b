package propagation;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.function.Function;

import async.PendingResult;
import future.FutureAdapter;

/** Hands a future's outcome on to a completer. */
public final class FuturePropagation {
    public static final Function<Object, Object> IDENTITY = value -> value;

    private FuturePropagation() {
    }

    /**
     * When input finishes, the completer gets its value through the function, or its error; with propagateCancellation
     * a cancelled completer's future cancels input.
     */
    public static void propagate(boolean propagateCancellation, PendingResult<?> input, Function<Object, Object> function,
                                 FutureAdapter.Completer completer, Executor executor) {
        input.addListener(() -> {
            try {
                completer.set(function.apply(input.get()));
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (Exception e) {
                completer.setException(e);
            }
        }, executor);
        if (propagateCancellation) {
            completer.future.addListener(() -> {
                if (completer.future.isCancelled()) {
                    input.cancel(true);
                }
            }, executor);
        }
    }
}
