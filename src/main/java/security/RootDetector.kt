package security

import android.os.Build
import java.io.File

object RootDetector {
    /** A build signed with test keys, or an su binary in one of the usual places, means the device is rooted. */
    fun isRooted(): Boolean = Build.TAGS?.contains("test-keys") == true ||
        listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk").any { File(it).exists() }
}
