/*
 * One-off view outcomes that a view model sends: success, error, dismiss or cancel.
 */
package app.base

sealed class ViewEvent {

    object SuccessEvent : ViewEvent()
    object ErrorEvent : ViewEvent()
    object DismissEvent : ViewEvent()
    object CancelEvent : ViewEvent()
}
