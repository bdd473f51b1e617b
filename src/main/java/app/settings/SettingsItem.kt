/*
 * Each constant pairs a label string and an icon drawable for one settings row. The enabled flag
 * defaults to true when a constant does not set it.
 */
package app.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.veldelia.R

/**
 * List of items that can be shown in the settings screen
 */
enum class SettingsItem(
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int,
    val enabled: Boolean = true
) {
    CURRENCY(
        R.string.currency, R.drawable.ic_currency
    ),
    SHOW_RECOVERY_PHRASE(
        R.string.show_recovery_phrase, R.drawable.ic_privacy
    ),
    IMPORT_REPLACE_WALLET(
        R.string.import_replace_wallet, R.drawable.ic_backup
    ),
    WALLET_CONNECT(
        R.string.connect_to_veldelia, R.drawable.ic_connect_veldelia
    ),
    HELP(
        R.string.help, R.drawable.ic_help
    ),
    FORGET_WALLET(
        R.string.forget_wallet, R.drawable.ic_logout
    ),
    TERMS_OF_USE(
        R.string.terms_of_use, R.drawable.ic_terms_of_use
    ),
    /**
     * This is the only constant that overrides enabled, setting it to false.
     */
    DEBUG_SETTINGS(
        R.string.debug_settings, R.drawable.ic_debug_settings, enabled = false
    )

}
