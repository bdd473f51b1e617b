// Stands in for the Heap SDK (not served): its client state (user, session, app and device info,
// preferences), shrunk as c_2.
package com.heapanalytics.android.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.heapanalytics.__shaded__.com.google.protobuf.GeneratedMessageLite;

import java.security.SecureRandom;
import java.util.UUID;

public final class c_2 {
    public CommonProtos$DeviceInfo A;
    public final DeviceInfoSource B = new DeviceInfoSource();
    public final AppInfoSource C;
    public final String E = "1.0";
    public final SharedPreferences O;
    private final long userId;
    private final String sessionId = UUID.randomUUID().toString();

    public c_2(Context context, String appId) {
        O = context.getSharedPreferences("com.heapanalytics.android." + appId, Context.MODE_PRIVATE);
        long id = O.getLong("userId", 0);
        if (id == 0) {
            // Heap's user ids are random 53-bit numbers.
            id = (new SecureRandom().nextLong() >>> 11) | 1;
            O.edit().putLong("userId", id).apply();
        }
        userId = id;
        C = new AppInfoSource(context);
        A = B.b();
    }

    public CommonProtos$ApplicationInfo a() {
        return C.G();
    }

    /** The session id. */
    public String f() {
        return sessionId;
    }

    /** A builder of the current user's info. */
    public GeneratedMessageLite.Builder h() {
        return new GeneratedMessageLite.Builder(new CommonProtos$UserInfo(userId, O.getString("identity", null)));
    }

    public static final class DeviceInfoSource {
        private CommonProtos$DeviceInfo cached;

        /** Marks the device info stale (true) so that the next b() reads it again. */
        public synchronized void a(boolean stale) {
            if (stale) {
                cached = null;
            }
        }

        public synchronized CommonProtos$DeviceInfo b() {
            if (cached == null) {
                cached = new CommonProtos$DeviceInfo(Build.VERSION.RELEASE, Build.MODEL);
            }
            return cached;
        }
    }

    public static final class AppInfoSource {
        private final CommonProtos$ApplicationInfo info;

        AppInfoSource(Context context) {
            long versionCode = 0;
            String versionName = null;
            try {
                PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionCode = pkg.getLongVersionCode();
                versionName = pkg.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // no version to report
            }
            boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            info = new CommonProtos$ApplicationInfo(context.getPackageName(), versionCode, versionName, debuggable);
        }

        /** The app identifier (package name). */
        public String D() {
            return info.identifier;
        }

        public long H() {
            return info.versionCode;
        }

        public String I() {
            return info.versionName;
        }

        /** The build type. */
        public String E() {
            return info.debuggable ? "debug" : "release";
        }

        public CommonProtos$ApplicationInfo G() {
            return info;
        }
    }
}
