// Stands in for com.google.firebase.crashlytics.FirebaseCrashlytics (crash reporting, not served):
// keeps the user id that reports would carry.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    var userId: String? = null
        private set

    fun setUserId(id: String) {
        userId = id
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
