package future;

import com.google.common.util.concurrent.AbstractFuture;

/** A future completed from outside: {@code offer} is Guava's {@code set}. */
public abstract class BaseFuture<V> extends AbstractFuture<V> {
    public boolean offer(V value) {
        return set(value);
    }

    public boolean fail(Throwable error) {
        return setException(error);
    }
}
