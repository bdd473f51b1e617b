/*
 * Packs several single-method callbacks into one class; the mode fixed at construction selects how
 * apply behaves, and one shared instance exists per mode. Mode 0 returns null, 1 unwraps a
 * ResultHolder, 2 unwraps a ValueHolder, and 3 always throws a SynchronizationException. Modes 4
 * through 7 read a Cursor into a list of transport contexts. parse, extract and handle do not read
 * mode.
 */
package androidx.camera.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import common.JsonParsers;
import deferred.Deferred;
import deferred.DeferredProvider;
import encoders.DataEncoder;
import encoding.Encoding;
import eventstore.EventStore;
import json.JsonReaders;
import mapping.Mapper;
import priority.PriorityMapping;
import registry.Registrar;
import report.ExecutionThread;
import report.ReportList;
import reportjson.ReportJsonTransform;
import results.ResultHolder;
import results.ValueHolder;
import text.Strings;
import transport.DefaultTransportContext;
import transport.TransportContext;
import versions.LibraryVersions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class d1_2 implements Mapper, EventStore.Operation, LibraryVersions.VersionExtractor, Deferred.Handler, ReportJsonTransform.ObjectParser {
    public static final d1_2 NULL_VOID_MAPPER;
    public static final d1_2 STATUS_UNWRAPPER;
    public static final d1_2 CURSOR_MAPPER;
    public static final d1_2 TIMEOUT_MAPPER;
    public static final d1_2 DATA_UNWRAPPER;
    public static final d1_2 CURSOR_MAPPER_ALT;
    public static final d1_2 CURSOR_MAPPER_THREE;
    public static final d1_2 CURSOR_MAPPER_TWO;
    /**
     * Any value other than 0 to 3 takes the cursor branch of apply, so the four cursor constants
     * behave identically there.
     */
    public final int mode;

    static {
        NULL_VOID_MAPPER = new d1_2(0);
        STATUS_UNWRAPPER = new d1_2(1);
        int id = 2;
        DATA_UNWRAPPER = new d1_2(id);
        id = 3;
        TIMEOUT_MAPPER = new d1_2(id);
        id = 4;
        CURSOR_MAPPER = new d1_2(id);
        id = 5;
        CURSOR_MAPPER_ALT = new d1_2(id);
        CURSOR_MAPPER_TWO = new d1_2(6);
        CURSOR_MAPPER_THREE = new d1_2(7);
    }

    public d1_2(int n) {
        mode = n;
    }

    @Override
    public Object apply(Object object) {
        switch (mode) {
            case 0:
                return null;

            case 1:
                return ((ResultHolder) object).getResult();

            case 2:
                return ((ValueHolder) object).getValue();

            case 3: {
                Encoding timeoutEncoding = EventStore.DEFAULT_ENCODING;
                // The incoming object becomes the exception's cause, so this mode never returns
                // normally. A non-Throwable argument fails the cast with ClassCastException
                // instead.
                throw new SynchronizationException("Timed out while trying to open db.", (Throwable) object);
            }

            default:
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                ArrayList arrayList = new ArrayList();
                Cursor cursor = (Cursor) object;
                // Each row yields one context. Column 1 is the backend name, column 2 an integer
                // passed to PriorityMapping.fromValue, and column 3 optional Base64 text; column 0
                // is not read. An empty cursor gives an empty list.
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                    String string2 = cursor.getString(3);
                    // A null column leaves extras null, not an empty array. Flag 0 is
                    // Base64.DEFAULT.
                    byte[] bytes = string2 == null ? null : Base64.decode(string2, 0);
                    // The builder from TransportContext.builder() must be a
                    // DefaultTransportContext.Builder, because extras is written directly to that
                    // class's field.
                    DefaultTransportContext.Builder defaultBuilder = (DefaultTransportContext.Builder) builder;
                    defaultBuilder.extras = bytes;
                    arrayList.add(defaultBuilder.build());
                }
                return arrayList;
        }
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        DataEncoder encoder = ReportJsonTransform.ENCODER;
        reader.beginObject();
        String name = null;
        Integer importance = null;
        ReportList frames = null;
        // Keys may come in any order. Unknown keys are skipped with skipValue, and a repeated key
        // overwrites the earlier value.
        while (reader.hasNext()) {
            switch (JsonReaders.nextName(reader)) {
                case "frames":
                    frames = ReportJsonTransform.parseArray(reader, JsonParsers.FRAMES);
                    continue;
                case "name":
                    name = reader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    continue;
                case "importance":
                    importance = reader.nextInt();
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        // Each absent property appends a space-prefixed label. For example, an object with only
        // frames present yields " name importance" and the message "Missing required properties:
        // name importance".
        String missing;
        if (name == null) {
            missing = " name";
        } else {
            missing = "";
        }
        if (importance == null) {
            missing = Strings.concat(missing, " importance");
        }
        if (frames == null) {
            missing = Strings.concat(missing, " frames");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
        }
        return new ExecutionThread(name, importance, frames, null);
    }

    @Override
    public String extract(Object object) {
        object = ((Context) object).getApplicationInfo();
        // Returns the integer target SDK level as decimal text, e.g. 33 becomes "33", or an empty
        // string when getApplicationInfo returns null.
        return object != null ? String.valueOf(((ApplicationInfo) object).targetSdkVersion) : "";
    }

    @Override
    public void handle(DeferredProvider provider) {
        int state = Registrar.STATE;
    }
}
