package app.crypto

import android.content.Context

// Holds a context for later use
class AppContextHolder(val context: Context)
