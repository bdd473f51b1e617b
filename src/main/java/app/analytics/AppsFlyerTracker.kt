/*
 * Sets up attribution tracking at construction and keeps campaign attribution in a private
 * SharedPreferences file. Construction opens the prefs, calls p_2.c, registers a conversion
 * listener with the AppsFlyer SDK, then starts the SDK with a LaunchListener that only logs the
 * outcome. When conversion data marks the install non-organic, the listener stores the "cxd" and
 * "affiliateId" values through saveValue, and getCampaign and getAffiliateId read them back. Until
 * that has happened, both getters return null. logEvent forwards events to p_2.d and logs their
 * names.
 */
package app.analytics

import android.content.Context
import android.content.SharedPreferences

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.heapanalytics.android.internal.p_2

import fg.d_2

import com.appsflyer.attribution.AppsFlyerRequestListener

import timber.log.Timber

class AppsFlyerTracker(val context: Context) {
    val prefs: SharedPreferences

    init {
        prefs = context.getSharedPreferences(
            "com.veldelia.l.appbase.apps_flyer_attr_shared_prefs_main",
            Context.MODE_PRIVATE,
        )
        // ThreadDeath is rethrown so a stopped thread still unwinds; any other failure goes to
        // d_2.a and construction carries on.
        try {
            p_2.c(context, "YOUR_HEAP_APP_ID", false)
        } catch (death: ThreadDeath) {
            throw death
        } catch (e: Throwable) {
            d_2.a(e)
        }
        val afListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(data: Map<String, Any>?) {
                Timber.d("AppsFlyerLib Conversion onConversionDataSuccess :  $data")
                data?.apply {
                    // A missing af_status becomes "", which does not equal "Non-organic", so it
                    // takes the organic branch.
                    if ((data["af_status"]?.toString() ?: "") == "Non-organic") {
                        // Missing keys are stored as empty strings, so after a non-organic
                        // conversion the getters return "" rather than null.
                        val cxdParameter = data["cxd"]?.toString() ?: ""
                        val affiliateId = data["affiliateId"]?.toString() ?: ""
                        saveValue("cxd", cxdParameter)
                        saveValue("affiliateId", affiliateId)
                    } else {
                        Timber.e("This is an organic install.")
                    }
                }
            }

            override fun onAppOpenAttribution(data: Map<String, String>?) {
                data?.apply {
                    for ((key, value) in data) {
                        Timber.d("onAppOpen_attribute: $key = $value")
                    }
                }
            }

            override fun onAttributionFailure(errorMessage: String?) {
                Timber.e("error onAttributionFailure :  $errorMessage")
            }

            override fun onConversionDataFail(errorMessage: String?) {
                Timber.e("error AppsFlyerLib onAttributionFailure :  $errorMessage")
            }
        }

        AppsFlyerLib.getInstance().init(
            "YOUR_APPSFLYER_DEV_KEY",
            afListener,
            context,
        )

        // Start
        val launchListener = LaunchListener()
        // init has already registered afListener; the result of start reaches only LaunchListener,
        // which logs it.
        AppsFlyerLib.getInstance().start(
            context,
            "YOUR_APPSFLYER_DEV_KEY",
            launchListener,
        )
    }

    @Synchronized
    fun getAffiliateId(): String? = prefs.getString("affiliateId", null)

    @Synchronized
    fun getCampaign(): String? = prefs.getString("cxd", null)

    @Synchronized
    fun saveValue(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun logEvent(event: String, properties: Map<String, String>?) {
        try {
            p_2.d(event, properties)
        } catch (e: IllegalArgumentException) {
            throw e
        } catch (death: ThreadDeath) {
            throw death
        } catch (e: Throwable) {
            d_2.a(e)
        }
        Timber.d("Event logged: %s", event)
    }

    class LaunchListener : AppsFlyerRequestListener {
        override fun onSuccess() {
            Timber.d("[AppsFlyerLib] AppsFlyerLib launch successful!")
        }

        override fun onError(errorCode: Int, errorDesc: String) {
            Timber.d(
                "[AppsFlyerLib] Launch failed to be sent:" +
                    "\n Error code: " + errorCode +
                    "\n Error description: " + errorDesc,
            )
        }
    }
}
