package app.base

// Shrunk name of OnPositionSelectedListener.
typealias s_2 = OnPositionSelectedListener
