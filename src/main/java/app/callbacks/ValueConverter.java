/*
 * Provides converters selected by a kind code and shared through the public constants, one class
 * implementing several single-method interfaces. apply turns task results, statements, query
 * cursors and crash reports into values, and readJson parses crash-report JSON. The remaining
 * methods create a preview surface, log an image-processing failure and read the app's minimum SDK
 * level, all ignoring kind. Kinds without a case fall to the switch's default branch, which in
 * apply serializes a CrashReport and in readJson parses a binary-image object.
 */
package app.callbacks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.util.Base64;
import android.util.JsonReader;
import android.view.Surface;

import report.CrashReport;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ValueConverter implements functions.Mapper, androidx.camera.core.c1_2.d_2, tasks.FailureListener, eventstore.EventStore.ResultFunction, versions.VersionComponent.Extractor, reportjson.ReportParser.ObjectReader, transport.ValueTransformer {
    /**
     * Fixed per instance; decides the branch taken in apply and readJson.
     */
    public final int kind;

    /**
     * The constant names do not decide behaviour, only the number passed does; kind 5 has no
     * constant.
     */
    public static final ValueConverter VOID_TO_TRUE = new ValueConverter(0);
    public static final ValueConverter VOID_TO_TRUE_ALT = new ValueConverter(1);
    public static final ValueConverter FUTURE_TO_RESULT = new ValueConverter(2);
    public static final ValueConverter STATEMENT_QUERY = new ValueConverter(3);
    public static final ValueConverter REPORT_ENCODER = new ValueConverter(4);
    public static final ValueConverter CURSOR_TO_LONG = new ValueConverter(6);
    public static final ValueConverter CURSOR_HAS_ROWS = new ValueConverter(7);
    public static final ValueConverter CURSOR_BLOB_CONCAT = new ValueConverter(8);
    public static final ValueConverter REPORT_BYTES_ENCODER = new ValueConverter(9);
    public static final ValueConverter JSON_ADAPTER = new ValueConverter(10);
    public static final ValueConverter JSON_BINARY_ADAPTER = new ValueConverter(11);
    public static final ValueConverter JSON_OBJECT_ADAPTER = new ValueConverter(12);

    public ValueConverter(int kind) {
        this.kind = kind;
    }

    /**
     * Creates a SurfaceTexture sized from request.b, detaches it, wraps it in a Surface and hands
     * the surface to request.a together with the executor from CameraXExecutors.s() and a
     * SurfaceReleaser holding both objects.
     */
    @Override
    public void a(androidx.camera.core.o1_2 request) {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.b.getWidth(), request.b.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        request.a(surface, androidx.biometric.CameraXExecutors.s(), new imaging.SurfaceReleaser(surface, surfaceTexture));
    }

    @Override
    public Object apply(Object target) {
        switch (kind) {
            // Kinds 0 and 1 ignore their Void argument, which can only be null, and yield TRUE.
            case 0: {
                Void unused = (Void) target;
                return Boolean.TRUE;
            }
            case 1: {
                Void unused = (Void) target;
                return Boolean.TRUE;
            }
            case 3: {
                app.handler.Statement statement = (app.handler.Statement) target;
                return statement.query();
            }
            case 6: {
                Cursor cursor = (Cursor) target;
                transport.PayloadEncoding encoding = eventstore.EventStore.DEFAULT_ENCODING;
                // Reads column 0 of the first row as a long; an empty cursor yields 0, and either
                // way the result is returned boxed as a Long.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            }
            case 7: {
                Cursor cursor = (Cursor) target;
                transport.PayloadEncoding encoding = eventstore.EventStore.DEFAULT_ENCODING;
                // getCount does not move the cursor, so its position is left unchanged.
                return cursor.getCount() > 0;
            }
            case 8: {
                Cursor cursor = (Cursor) target;
                transport.PayloadEncoding encoding = eventstore.EventStore.DEFAULT_ENCODING;
                List<byte[]> listOfBlobs = new ArrayList<>();
                int lengthOfAllBlobs = 0;
                // Two passes: the first collects every blob and sums the lengths, the second
                // copies them end to end. Example: blobs of 3 and 2 bytes give a 5-byte array with
                // the second starting at offset 3; a cursor with no rows gives an empty array.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    listOfBlobs.add(blob);
                    lengthOfAllBlobs += blob.length;
                }
                byte[] bytesConcat = new byte[lengthOfAllBlobs];
                int currentOffset = 0;
                for (int index = 0; index < listOfBlobs.size(); ++index) {
                    byte[] currentBlob = listOfBlobs.get(index);
                    System.arraycopy(currentBlob, 0, bytesConcat, currentOffset, currentBlob.length);
                    currentOffset += currentBlob.length;
                }
                return bytesConcat;
            }
            default: {
                // Reached by every kind apart from 0, 1, 3, 6, 7 and 8; serializes the report to
                // JSON and encodes it as UTF-8 bytes.
                CrashReport report = (CrashReport) target;
                String jsonValueString = serialization.ReportSerializer.INSTANCE.toJson(report);
                return jsonValueString.getBytes(Charset.forName("UTF-8"));
            }
        }
    }

    @Override
    public Object readJson(JsonReader jsonReader) throws IOException {
        // kind 10 reads one entry through ReportParser; every other kind parses a binary-image
        // object.
        switch (kind) {
            case 10: {
                return reportjson.ReportParser.readEntry(jsonReader);
            }
            default: {
                reportencoding.DataEncoder jsonFileAdapter = reportjson.ReportParser.DATA_ENCODER;
                Long baseAddress = null;
                Long size = null;
                String name = null;
                String uuid = null;
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    // Unknown keys are skipped, so extra fields in the JSON are tolerated; a
                    // repeated key keeps its last value.
                    switch (jsonutil.JsonNames.nextKey(jsonReader)) {
                        case "baseAddress":
                            baseAddress = jsonReader.nextLong();
                            break;
                        case "size":
                            size = jsonReader.nextLong();
                            break;
                        case "name":
                            String name2 = jsonReader.nextString();
                            name = Objects.requireNonNull(name2, "Null name");
                            break;
                        case "uuid":
                            // The decoded bytes are read back as text.
                            uuid = new String(Base64.decode(jsonReader.nextString(), Base64.NO_WRAP), CrashReport.UTF_8);
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();

                // uuid is optional and may stay null, but baseAddress, size and name are required;
                // every missing name is gathered first so one exception lists them all, e.g. both
                // size and name when neither appeared.
                String missingFields = "";
                if (baseAddress == null) {
                    missingFields += " baseAddress";
                }
                if (size == null) {
                    missingFields = strings.Concat.join(missingFields, " size");
                }
                if (name == null) {
                    missingFields = strings.Concat.join(missingFields, " name");
                }
                if (!missingFields.isEmpty()) {
                    throw new IllegalStateException(strings.Concat.join("Missing required properties:", missingFields));
                }
                return new report.BinaryImageInfo(baseAddress, size, name, uuid, null);
            }
        }
    }

    /**
     * Only logs the failure's message; the exception is not rethrown and kind is ignored.
     */
    @Override
    public void onFailure(Exception e) {
        logging.DebugLog.log("processImage: failed with " + e.getMessage());
    }

    /**
     * The argument must be a Context or the cast throws; returns minSdkVersion in decimal, e.g.
     * "21" for level 21, and an empty string when the application info is null.
     */
    @Override
    public String getMinSdkVersion(Object context) {
        ApplicationInfo applicationInfo = ((Context) context).getApplicationInfo();
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.minSdkVersion);
        }
        return "";
    }
}
