package androidx.lifecycle

// Shrunk name of LifecycleOwner.
typealias n_2 = LifecycleOwner
