package core;

import com.heapanalytics.android.internal.EventProtos$Message;

/** One stage of the event pipeline: takes messages, and is closed when tracking stops. */
public interface EventSink {
    void submit(EventProtos$Message message);

    void close(boolean flushEvents);
}
