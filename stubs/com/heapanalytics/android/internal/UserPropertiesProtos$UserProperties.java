// Stands in for the Heap SDK (not served): the initial properties sent once per user.
package com.heapanalytics.android.internal;

import com.google.protobuf.CodedOutputStream;
import com.heapanalytics.__shaded__.com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public class UserPropertiesProtos$UserProperties extends GeneratedMessageLite {
    public String sessionId;
    public CommonProtos$UserInfo user;
    public CommonProtos$ApplicationInfo application;
    public CommonProtos$DeviceInfo device;

    /** newBuilder. */
    public static GeneratedMessageLite.Builder z() {
        return new GeneratedMessageLite.Builder(new UserPropertiesProtos$UserProperties());
    }

    public static void v(UserPropertiesProtos$UserProperties props, String sessionId) {
        props.sessionId = sessionId;
    }

    public static void w(UserPropertiesProtos$UserProperties props, CommonProtos$ApplicationInfo application) {
        props.application = application;
    }

    public static void x(UserPropertiesProtos$UserProperties props, CommonProtos$UserInfo user) {
        props.user = user;
    }

    public static void y(UserPropertiesProtos$UserProperties props, CommonProtos$DeviceInfo device) {
        props.device = device;
    }

    @Override
    protected void writeFields(CodedOutputStream out) throws IOException {
        if (sessionId != null) {
            out.writeString(1, sessionId);
        }
        writeMessage(out, 2, user);
        writeMessage(out, 3, application);
        writeMessage(out, 4, device);
    }

    private static void writeMessage(CodedOutputStream out, int field, GeneratedMessageLite message) throws IOException {
        if (message != null) {
            out.writeByteArray(field, message.h());
        }
    }
}
