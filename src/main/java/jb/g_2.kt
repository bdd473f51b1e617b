package jb

// Shrunk name of Play services' Task.
typealias g_2<T> = com.google.android.gms.tasks.Task<T>
