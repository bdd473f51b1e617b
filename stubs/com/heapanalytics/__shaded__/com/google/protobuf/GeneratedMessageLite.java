// Stands in for the Heap SDK (not served): its shaded protobuf GeneratedMessageLite. Messages write
// their fields in protobuf wire format through protobuf-javalite's CodedOutputStream.
package com.heapanalytics.__shaded__.com.google.protobuf;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class GeneratedMessageLite implements z_2, Cloneable {

    protected abstract void writeFields(CodedOutputStream out) throws IOException;

    @Override
    public void a(OutputStream out) throws IOException {
        CodedOutputStream coded = CodedOutputStream.newInstance(out);
        writeFields(coded);
        coded.flush();
    }

    /** toByteArray. */
    public byte[] h() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            a(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static class Builder {
        public GeneratedMessageLite instance;
        private boolean built;

        public Builder(GeneratedMessageLite instance) {
            this.instance = instance;
        }

        /** copyOnWrite: a built message never changes, so the builder goes on with a copy. */
        public void g() {
            if (built) {
                try {
                    instance = (GeneratedMessageLite) instance.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
                built = false;
            }
        }

        /** build. */
        public GeneratedMessageLite e() {
            built = true;
            return instance;
        }
    }
}
