// Stand-in for Google's datatransport runtime (com.google.android.datatransport:transport-runtime, not served):
// the error thrown when the event store's database can't be opened in time.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
