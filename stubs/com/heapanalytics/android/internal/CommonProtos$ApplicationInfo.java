// Stands in for the Heap SDK (not served): the app that sends the events.
package com.heapanalytics.android.internal;

import com.google.protobuf.CodedOutputStream;
import com.heapanalytics.__shaded__.com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public class CommonProtos$ApplicationInfo extends GeneratedMessageLite {
    public final String identifier;
    public final long versionCode;
    public final String versionName;
    public final boolean debuggable;

    public CommonProtos$ApplicationInfo(String identifier, long versionCode, String versionName, boolean debuggable) {
        this.identifier = identifier;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.debuggable = debuggable;
    }

    public boolean y() {
        return debuggable;
    }

    @Override
    protected void writeFields(CodedOutputStream out) throws IOException {
        out.writeString(1, identifier);
        out.writeInt64(2, versionCode);
        out.writeString(3, versionName == null ? "" : versionName);
        out.writeBool(4, debuggable);
    }
}
