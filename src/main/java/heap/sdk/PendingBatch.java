/*
 * Holds a message batch together with a timestamp; both fields are public and may be reassigned.
 */
package heap.sdk;

import com.heapanalytics.android.internal.EventProtos$MessageBatch;

public class PendingBatch {
    public EventProtos$MessageBatch batch;
    public long timestamp;

    public PendingBatch(EventProtos$MessageBatch batch, long timestamp) {
        this.batch = batch;
        this.timestamp = timestamp;
    }
}
