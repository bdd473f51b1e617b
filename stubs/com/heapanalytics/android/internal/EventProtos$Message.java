// Stands in for the Heap SDK (not served): one tracked event as Heap stores and sends it.
package com.heapanalytics.android.internal;

import com.google.protobuf.CodedOutputStream;
import com.heapanalytics.__shaded__.com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.Map;

public class EventProtos$Message extends GeneratedMessageLite {
    public final String event;
    public final Map<String, String> properties;
    public final String sessionId;
    public final long userId;
    public final long time;

    public EventProtos$Message(String event, Map<String, String> properties, String sessionId, long userId, long time) {
        this.event = event;
        this.properties = properties;
        this.sessionId = sessionId;
        this.userId = userId;
        this.time = time;
    }

    @Override
    protected void writeFields(CodedOutputStream out) throws IOException {
        out.writeString(1, event);
        if (properties != null) {
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                // map<string, string> entry: key 1, value 2
                out.writeTag(2, 2);
                out.writeUInt32NoTag(CodedOutputStream.computeStringSize(1, entry.getKey())
                        + CodedOutputStream.computeStringSize(2, entry.getValue()));
                out.writeString(1, entry.getKey());
                out.writeString(2, entry.getValue());
            }
        }
        out.writeString(3, sessionId);
        out.writeUInt64(4, userId);
        out.writeInt64(5, time);
    }
}
