package async;

import com.google.common.util.concurrent.ListenableFuture;

/** A result that comes later. */
public interface PendingResult<V> extends ListenableFuture<V> {
}
