/*
 * Runs one HTTP send of the stored request on whatever thread executes it; UserInitRunnable starts
 * it on a fresh SDK thread. The persister argument is not kept.
 */
package heap.sdk;

/** Sends a single request from a background thread. */
public class SendTask implements Runnable {

    public final HttpEventSender sender;
    public final core.Request callback;

    public SendTask(com.heapanalytics.android.internal.c0_2 persister, HttpEventSender sender, core.Request callback) {
        this.sender = sender;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.sender.send(this.callback);
    }

}
