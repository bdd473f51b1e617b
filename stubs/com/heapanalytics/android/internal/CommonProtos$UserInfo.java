// Stands in for the Heap SDK (not served): who the events belong to.
package com.heapanalytics.android.internal;

import com.google.protobuf.CodedOutputStream;
import com.heapanalytics.__shaded__.com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;

public class CommonProtos$UserInfo extends GeneratedMessageLite {
    public final Id userId;
    public String identity;

    public CommonProtos$UserInfo(long userId, String identity) {
        this.userId = new Id(userId);
        this.identity = identity;
    }

    /** getUserId. */
    public Id y() {
        return userId;
    }

    /** clearIdentity. */
    public static void x(CommonProtos$UserInfo info) {
        info.identity = null;
    }

    @Override
    protected void writeFields(CodedOutputStream out) throws IOException {
        out.writeUInt64(1, userId.value);
        if (identity != null) {
            out.writeString(2, identity);
        }
    }

    public static final class Id {
        public final long value;

        Id(long value) {
            this.value = value;
        }

        /** getValue. */
        public long x() {
            return value;
        }
    }
}
