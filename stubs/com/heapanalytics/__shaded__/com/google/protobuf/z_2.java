// Stands in for the Heap SDK (not served): its shaded protobuf MessageLite, shrunk as z_2.
package com.heapanalytics.__shaded__.com.google.protobuf;

import java.io.IOException;
import java.io.OutputStream;

public interface z_2 {
    /** writeTo: the message in protobuf wire format. */
    void a(OutputStream out) throws IOException;
}
