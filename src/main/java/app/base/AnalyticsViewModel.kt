/*
 * Base view model that sends one-off view events to the screen through a channel and forwards
 * analytics events to the tracker and to the AppsFlyer library. sendEvent launches a coroutine
 * under sendJob that pushes into eventChannel, and events exposes that channel as a flow for the
 * screen to collect. appendTrackingParams adds the tracker's campaign and affiliate values to a
 * URL.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AppsFlyerTracker
import com.appsflyer.AppsFlyerLib
import dispatch.DispatcherProvider
import errors.AppContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class AnalyticsViewModel(val analytics: AppsFlyerTracker, val dispatchers: DispatcherProvider) : ViewModel() {

    open val eventChannel = Channel<ViewEvent>()
    /**
     * receiveAsFlow hands each event to only one collector, and send suspends until a collector
     * takes it, because the default channel has no buffer.
     */
    open val events: Flow<ViewEvent> = eventChannel.receiveAsFlow()
    open val intEvent = SingleLiveEvent<Int>()

    protected val errorHandler by lazy { AppContext.getInstance() }
    protected var sendJob = Job()
        get() {
            if (field.isCancelled) { // replace a cancelled job with a fresh one
                field = Job()
            }
            return field
        }

    fun sendEvent(viewEvent: ViewEvent) {
        viewModelScope.launch(sendJob) {
            eventChannel.send(viewEvent)
        }
    }

    fun appendTrackingParams(url: String): String {
        var extendedUrl = url
        // Appends with "&", so the URL must already hold a query; campaign "abc" turns "x?a=1"
        // into "x?a=1&cxd=abc", and an empty or null value adds nothing.
        if (!analytics.getCampaign().isNullOrEmpty()) extendedUrl = extendedUrl + "&cxd=" + analytics.getCampaign()
        if (!analytics.getAffiliateId().isNullOrEmpty()) extendedUrl = extendedUrl + "&affiliateId=" + analytics.getAffiliateId()
        return extendedUrl
    }

    fun logAppsFlyerEvent(event: String, params: Map<String, Any>? = null) {
        AppsFlyerLib.getInstance().logEvent(analytics.context, event, params)
    }

    fun logEvent(event: String, params: Map<String, Any>? = null) {
        // Values are sent to the tracker as strings, so 3 becomes "3".
        analytics.logEvent(event, params?.mapValues { it.value.toString() })
    }

    protected fun exceptionHandler() = CoroutineExceptionHandler { _, error -> errorHandler.report(error) }
}
