package app.launch

/**
 * The launch view model's deep-link part; the link itself is read by the launch activity's dynamic-link callback.
 */
class DeepLinksManager
