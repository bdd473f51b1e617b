package future;

/**
 * This class represents the result of some future computation.
 */
public final class ValueFuture<V> extends BaseFuture<V> {
    /**
     * Both overrides only delegate to BaseFuture; this final class adds no state of its own.
     */
    @Override
    public boolean offer(V v) {
        return super.offer(v);
    }

    @Override
    public boolean setException(Throwable exception) {
        return super.setException(exception);
    }
}
