package recovery

import android.content.Context

/** Gives the backup export its Context (content resolver for Downloads). */
class CryptoRecoveryInteractor(val context: Context)
