package app.config

import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * An update Play offers: its info and the update type (AppUpdateType) to start it with.
 */
class UpdateState(val info: AppUpdateInfo, val type: Int)
