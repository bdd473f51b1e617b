// Stands in for the Heap SDK (not served): its public facade, shrunk as p_2 (Heap.init, Heap.track).
// Events go through the SDK's in-tree classes (heap.sdk): GatedEventSink -> SqliteEventPersister
// (table frozen_event) -> c0_2, which posts them in batches to the endpoint named "heap" in the
// one base-URL setting, com.veldelia.ServerUrls (events to <endpoint>/track, the initial user properties to
// <endpoint>/user_properties). Without it, events are stored and not sent.
package com.heapanalytics.android.internal;

import android.content.Context;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import heap.sdk.DefaultBackgroundWorker;
import heap.sdk.GatedEventSink;
import heap.sdk.HttpEventSender;
import heap.sdk.SqliteEventPersister;
import heap.sdk.UserInitRunnable;

public final class p_2 {
    private static final long SEND_PERIOD_MILLIS = 15_000;

    private static c_2 client;
    private static core.EventSink sink;
    private static String initialisedAppId;

    private p_2() {
    }

    /** init; a second call for the same app id is ignored. The third argument (an SDK option) is not used here. */
    public static synchronized void c(Context context, String appId, boolean option) {
        if (client != null && appId.equals(initialisedAppId)) {
            return;
        }
        initialisedAppId = appId;
        Context app = context.getApplicationContext();
        client = new c_2(app, appId);
        i_2 db = new i_2(app, "heap_events_" + appId + ".db");
        String endpoint = com.veldelia.ServerUrls.of("heap", null);
        HttpEventSender batchSender = endpoint == null ? null : new HttpEventSender(url(endpoint + "/track"), -1, -1);
        c0_2 batches = new c0_2(db, batchSender);
        DefaultBackgroundWorker worker = new DefaultBackgroundWorker(batches, SEND_PERIOD_MILLIS);
        db.listener = worker::wake;
        sink = new GatedEventSink(new SqliteEventPersister(db, worker));
        if (endpoint != null) {
            CommonProtos$UserInfo user = (CommonProtos$UserInfo) client.h().e();
            new core.SdkThreadFactory().newThread(new UserInitRunnable(client, user, batches,
                    new HttpEventSender(url(endpoint + "/user_properties"), -1, -1))).start();
        }
    }

    /** track. */
    public static void d(String event, Map<String, String> properties) {
        if (event == null || event.isEmpty()) {
            throw new IllegalArgumentException("Event name must not be empty");
        }
        c_2 c = client;
        if (c == null) {
            Log.w("Heap", "Heap not initialised; event dropped: " + event);
            return;
        }
        long userId = ((CommonProtos$UserInfo) c.h().e()).y().x();
        sink.submit(new EventProtos$Message(event, properties, c.f(), userId, System.currentTimeMillis()));
    }

    private static URL url(String spec) {
        try {
            return new URL(spec);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
