/*
 * Builds the Compose UI for entering a crypto amount to send. SendCryptoScreen uses a
 * ConstraintLayout to stack the amount panel from SendCryptoContent, a display-only coin list, a
 * fee line and a bottom button group. SendCryptoContent wraps AmountInput with a heading and a
 * converted-value caption. Every shown value is read from the one SendCryptoUiState passed down.
 * User actions leave only through the inputAmount, nextOnClick and maxOnClick callbacks. Each edit
 * in AmountInput is filtered and normalized before inputAmount is called, so the caller gets
 * either the accepted text or the previous amount.
 */
package app.address.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.address.SendCryptoUiState
import wallet.CoinSlot
import app.lottie.TextButton
import app.lottie.IconLabel
import app.lottie.primaryButton
import app.itemlist.showItemList
import app.theme.ThemeColors
import com.veldelia.R
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.regex.Pattern

/**
 * Single-line amount field followed by the coin ticker. Its onValueChange filter first turns the
 * device locale's decimal separator into the US one. It keeps the new text only if it is empty, a
 * lone separator, digits ending in a separator (so a half-typed "12." survives), or a full amount.
 * A full amount has at most nine integer digits, no leading zero before another digit, and at most
 * coin.decimals fraction digits. Otherwise the filter falls back to the previous amount. Either
 * way, the result is passed to inputAmount.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AmountInput(
    modifier: Modifier = Modifier,
    sendCryptoUiState: SendCryptoUiState,
    inputAmount: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // amount starts from the state on each composition, and the filter reassigns it before
    // forwarding. What the field shows afterward depends on the inputtedAmount the caller puts
    // back into the state.
    var amount = sendCryptoUiState.inputtedAmount
    val textColor = sendCryptoUiState.sendColour
    val fontSize = sendCryptoUiState.fontSize
    // First locale of the configuration. Its decimal separator is what the filter replaces, e.g. a
    // comma under a German locale, so "1,5" is forwarded as "1.5".
    val locale = LocalContext.current.resources.configuration.locales[0]
    // Accepts the new input only if it is a valid amount, otherwise keeps the previous one
    val filter: (String) -> Unit = {
        val decimalSeparator = DecimalFormatSymbols(locale).decimalSeparator
        val decimalSeparatorUs = DecimalFormatSymbols(Locale.US).decimalSeparator

        val newAmount = it.replace(decimalSeparator.toString(), decimalSeparatorUs.toString())
        val maxDecimals = sendCryptoUiState.coin.decimals
        val locale = Pattern.compile("^(?!0+\\d)\\d{0,9}(?:\\$decimalSeparatorUs(?!0-9]*$)\\d{1,$maxDecimals})?$")
        val decimals = Pattern.compile("[0-9]\\d*[$decimalSeparatorUs]")
        amount = if (locale.matcher(newAmount).matches() || decimals.matcher(newAmount).matches()
            || newAmount == decimalSeparatorUs.toString() || newAmount.isEmpty()) newAmount
        else amount.replace(decimalSeparator.toString(), decimalSeparatorUs.toString())
        inputAmount(amount)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp)
            .wrapContentWidth()
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // Worked filter example with coin decimals 2. "1.23" is accepted. Typing another digit
        // gives "1.234", which has three fraction digits and does not end in a separator, so the
        // filter forwards "1.23" again. "007" is rejected by the leading-zero lookahead, while
        // "0", "0.5" and ".5" pass.
        BasicTextField(
            value = amount,
            onValueChange = filter,
            modifier = modifier
                .defaultMinSize(minWidth = 20.dp)
                .width(IntrinsicSize.Min)
                .padding(horizontal = 2.dp)
                .horizontalScroll(ScrollState(5), enabled = false)
                .weight(1f),
            textStyle = MaterialTheme.typography.h1.copy(
                color = textColor,
                fontSize = fontSize.sp,
                textAlign = TextAlign.Start
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                keyboardController?.hide()
                focusManager.clearFocus()
            }),
            singleLine = true,
            decorationBox = { innerTextField ->
                Row(modifier = Modifier.padding(horizontal = 2.dp)) {
                    // The placeholder "0" is drawn in the placeholder colour only while the text
                    // is empty, so an empty field still shows a value.
                    if (amount.isEmpty()) {
                        Text(
                            text = "0",
                            style = MaterialTheme.typography.h1.copy(color = ThemeColors.placeholderColor)
                        )
                    }
                    // The decoration box must call innerTextField for the editable text and cursor
                    // to appear.
                    innerTextField()
                }
            }
        )
        // The ticker uses the same colour and font size from the state as the amount, so both
        // change together.
        Text(
            text = sendCryptoUiState.coin.ticker,
            modifier = modifier.wrapContentWidth(),
            maxLines = 1,
            style = MaterialTheme.typography.h1.copy(color = textColor, fontSize = fontSize.sp)
        )
    }

}


/**
 * Fixed-height 184dp panel that stacks the heading, the amount input and the state's amountValue
 * caption, all centred.
 */
@Composable
fun SendCryptoContent(
    sendCryptoUiState: SendCryptoUiState,
    modifier: Modifier = Modifier,
    inputAmount: (String) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.contentBackground)
            .height(184.dp)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.enter_amount),
            style = MaterialTheme.typography.h6.copy(color = MaterialTheme.colors.onBackground)
        )
        // Passes the callback straight through; this panel does no filtering of its own.
        AmountInput(
            modifier = Modifier.padding(top = 35.dp, bottom = 12.dp),
            sendCryptoUiState = sendCryptoUiState,
            inputAmount = inputAmount
        )

        // amountValue is shown exactly as given; any conversion or formatting happens before it
        // reaches the state.
        Text(
            text = sendCryptoUiState.amountValue,
            style = MaterialTheme.typography.caption.copy(color = MaterialTheme.colors.onBackground)
        )
    }
}

/**
 * Full send screen. items fill the coin list, maxOnClick and nextOnClick are wired to the two
 * buttons, and the state controls which buttons are enabled and whether Next is loading.
 */
@Composable
fun SendCryptoScreen(
    sendCryptoUiState: SendCryptoUiState,
    items: List<CoinSlot> = emptyList(),
    inputAmount: (String) -> Unit,
    nextOnClick: () -> Unit,
    maxOnClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(ThemeColors.screenBackground),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The enabled flag is read once per composition.
        val isNextEnabled = sendCryptoUiState.isNextEnabled
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // Four references, one for each child the layout positions.
            val (content, itemList, buttons, fee) = createRefs()

            SendCryptoContent(
                sendCryptoUiState = sendCryptoUiState,
                modifier = Modifier.constrainAs(content) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // This bottom is tied to the list's top while the list's top is tied to this
                    // panel's bottom, chaining the two vertically.
                    bottom.linkTo(itemList.top)
                    // fillToConstraints stretches the width between the start and end links to the
                    // parent.
                    width = Dimension.fillToConstraints
                },
                inputAmount = inputAmount
            )

            // The list is display-only here: not selectable, with a no-op click handler.
            showItemList(
                modifier = Modifier
                    .constrainAs(itemList) {
                        top.linkTo(content.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .fillMaxWidth(),
                slots = items,
                itemOnClick = {}
            )

            // sendBitcoinFeeError is used as a string resource id, with -1 meaning no error. Any
            // other value shows that message in place of the fee.
            val feeText = if (sendCryptoUiState.sendBitcoinFeeError != -1) {
                buildAnnotatedString {
                    append(stringResource(sendCryptoUiState.sendBitcoinFeeError))
                }
            }
            else {
                // Normal-weight label plus a bold fee value, both 12sp in the fee colour.
                buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = ThemeColors.feeTextColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                    ) {
                        append(stringResource(R.string.estimated_blockchain_transaction_fee))
                    }
                    withStyle(
                        SpanStyle(
                            color = ThemeColors.feeTextColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // The newline puts the label and the transactionFee value on separate
                        // lines. The fee string is appended as given.
                        append("\n" + sendCryptoUiState.transactionFee)
                    }
                }
            }

            Text(
                text = feeText,
                modifier = Modifier
                    .constrainAs(fee) {
                        // The fee text is anchored directly below the coin list and centred
                        // horizontally by the start and end links.
                        top.linkTo(itemList.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(horizontal = 48.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.caption
            )

            Column(
                modifier = Modifier.constrainAs(buttons) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The button group is pinned 24dp above the parent's bottom, independent of
                    // the content above it.
                    bottom.linkTo(parent.bottom, margin = 24.dp)
                }
            ) {
                // The gas warning appears above the buttons only when the state sets its flag.
                if (sendCryptoUiState.isNotEnoughForGasFeeWarningVisible){
                    IconLabel(
                        text = stringResource(R.string.erc_20_eth_gas_warning),
                        iconRes = R.drawable.ic_warning_yellow_theme
                    )
                }

                // Send max is enabled from isMaxEnabled, and each click calls maxOnClick with no
                // arguments.
                primaryButton(
                    text = stringResource(R.string.send_max),
                    enabled =  sendCryptoUiState.isMaxEnabled,
                    onClick = { maxOnClick() }
                )

                // Uses the isNextEnabled value captured above and passes isLoading as the button's
                // loading flag; each click calls nextOnClick.
                TextButton(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    text = stringResource(R.string.next),
                    enabled = isNextEnabled,
                    loading = sendCryptoUiState.isLoading,
                    onClick = { nextOnClick() }
                )
            }
        }
    }
}
