/*
 * Lets callers use the AppsFlyer tracker under a generic analytics name.
 */
package app.analytics

typealias AnalyticsTracker = AppsFlyerTracker
