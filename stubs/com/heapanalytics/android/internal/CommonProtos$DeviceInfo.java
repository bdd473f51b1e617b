// Stands in for the Heap SDK (not served): the device a user's events come from.
package com.heapanalytics.android.internal;

import com.google.protobuf.CodedOutputStream;
import com.heapanalytics.__shaded__.com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public class CommonProtos$DeviceInfo extends GeneratedMessageLite {
    public final String osVersion;
    public final String model;

    public CommonProtos$DeviceInfo(String osVersion, String model) {
        this.osVersion = osVersion;
        this.model = model;
    }

    public String N() {
        return osVersion;
    }

    public String M() {
        return model;
    }

    @Override
    protected void writeFields(CodedOutputStream out) throws IOException {
        out.writeString(1, osVersion);
        out.writeString(2, model);
    }
}
