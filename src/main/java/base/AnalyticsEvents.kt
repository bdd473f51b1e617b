package base

import app.base.AnalyticsViewModel

/** Logs the event to AppsFlyer. */
fun AnalyticsViewModel.sendEvent(event: String) = logAppsFlyerEvent(event)

/** Logs the event to the app's analytics (Heap). */
fun AnalyticsViewModel.recordEvent(event: String) = logEvent(event)
