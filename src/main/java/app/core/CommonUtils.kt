package app.core

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.security.MessageDigest

/**
 * String helpers shared by the wallet, the stores and the screens.
 */
object CommonUtils {
    fun joinWithSpaces(words: List<String>): String = words.joinToString(" ")

    // The words as typed, trimmed, one space apart.
    fun joinMnemonics(words: List<String>): String = words.joinToString(" ") { it.trim() }

    // Store keys: "a-b".
    fun joinWithDash(first: String, second: String): String = "$first-$second"

    fun concat(first: String, second: String): String = first + second

    fun splitOnWhitespace(text: String): List<String> = text.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }

    fun sha256Hex(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    // A long address as its first 6 and last 4 characters.
    fun abbreviate(address: String): String =
        if (address.length <= 13) address else address.take(6) + "..." + address.takeLast(4)

    // "+" for a received amount, "-" for a sent one, no sign for a transfer to oneself.
    fun signPrefix(amount: String, isReceived: Boolean, isSelf: Boolean): String = when {
        isSelf -> amount
        isReceived -> "+$amount"
        else -> "-$amount"
    }

    @JvmStatic
    fun getMainHandler(): Handler = Handler(Looper.getMainLooper())

    /** A card row: the given background, 16dp padding, children centred vertically. */
    @Composable
    fun renderWithDefaults(modifier: Modifier, backgroundColor: Color, content: @Composable RowScope.() -> Unit) =
        Row(modifier.background(backgroundColor).padding(16.dp), verticalAlignment = Alignment.CenterVertically, content = content)
}
