/*
 * Holds one transaction's display-ready text, colors, drawables and links for a bottom sheet; only
 * addDivider is mutable, and since data-class equality includes it, toggling it changes equals and
 * hashCode.
 */
package app.wallet.model

import androidx.compose.ui.graphics.Color

data class BottomSheetTransaction(
    val id : String?,
    val amount: String,
    val otherAddress : String,
    val date: String,
    val status : Int?,
    val emptyAddressMessageId : Int? = null,
    val statusTextColor: Color?,
    val isInPayment:Boolean,
    val formattedAmount: String,
    val avatarUri: String? = null,
    val detailsUrl: String? = null,
    val coinDrawableId: Int? = null,
    val transactionDrawableId : Int? = null,
    val isStrikeThrough: Boolean = false,
    var addDivider: Boolean = true
)
