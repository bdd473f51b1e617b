// Stands in for the Heap SDK (not served): the hooks its build plugin weaves into UI callbacks to
// capture interactions. A captured dialog click is tracked as an event through p_2.
package com.heapanalytics.android.internal;

import android.content.DialogInterface;

import java.util.Collections;

public final class HeapInternal {
    private HeapInternal() {
    }

    public static void capture_android_content_DialogInterface_OnClickListener_onClick(DialogInterface dialog, int which) {
        p_2.d("DialogInterface click", Collections.singletonMap("which", String.valueOf(which)));
    }
}
