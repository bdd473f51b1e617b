package sync;

import java.util.logging.Logger;

/** The initial sync; its listener hears of a failed sync. */
public final class SyncService {
    public final Logger logger = Logger.getLogger("SyncService");
    public Listener listener;

    public interface Listener {
        void onSyncError(Throwable error);
    }
}
