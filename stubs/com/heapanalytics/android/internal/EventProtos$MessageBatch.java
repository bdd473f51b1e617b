// Stands in for the Heap SDK (not served): the stored events sent in one request.
package com.heapanalytics.android.internal;

import com.google.protobuf.CodedOutputStream;
import com.heapanalytics.__shaded__.com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.List;

public class EventProtos$MessageBatch extends GeneratedMessageLite {
    /** Each an EventProtos$Message as stored. */
    public final List<byte[]> messages;

    public EventProtos$MessageBatch(List<byte[]> messages) {
        this.messages = messages;
    }

    @Override
    protected void writeFields(CodedOutputStream out) throws IOException {
        for (byte[] message : messages) {
            out.writeByteArray(1, message);
        }
    }
}
