/*
 * Provides stateless Compose building blocks for forms and lists: four outlined text fields that
 * differ only in keyboard type and, for passwords, masked display; card-style rows handed to
 * CommonUtils.renderWithDefaults with a rounded clip and a background color; and a plain
 * label/value row with an optional divider. None of them keeps state. Each field shows the value
 * the caller passes and reports every edit through its callback, so the caller must store the new
 * text and recompose with it, or typing appears to do nothing. Where a composable adds its own
 * sizing, it chains that after the caller's modifier.
 */
package app.lottie

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.core.CommonUtils
import app.theme.ThemeColors
import app.theme.ShapeDefaults
import app.theme.AppTypography
import com.veldelia.R

object FormComponents {

/**
 * Draws a full-width banner on the given color, with the icon resource id and message passed to
 * IconLabel. Because the caller's modifier comes first in the chain, any padding it carries sits
 * outside the rounded clip.
 */
@Composable
fun showMessage(
    modifier: Modifier,
    message: String,
    color: Color,
    icon: Int
) {
    Surface {
        CommonUtils.renderWithDefaults(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(ShapeDefaults.roundedShape),
            backgroundColor = color,
            content = { IconLabel(icon, message) })
    }
}


/**
 * Builds a tappable card with an optional leading image and a title/subtext column. clickable is
 * chained after clip, so the press ripple stays inside the rounded shape. By default the image is
 * ic_circle_arrow_right; passing null removes both the image and its spacer.
 */
@Composable
fun listItem(
    modifier: Modifier = Modifier,
    title: String,
    subtext: String,
    img: Int? = R.drawable.ic_circle_arrow_right,
    onItemClick: () -> Unit
) {
    Surface {
        CommonUtils.renderWithDefaults(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(ShapeDefaults.roundedShape)
                .clickable { onItemClick() },
            backgroundColor = ThemeColors.cardColor,
            content = {
                img?.let {
                    // The image and its 16dp spacer are composed only when img is non-null, so the
                    // text column moves flush to the start when there is no image.
                    Image(
                        painter = painterResource(id = img),
                        contentDescription = null,
                        alignment = Alignment.Center,
                        modifier = Modifier.size(56.dp)
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
                Column(
                    verticalArrangement = Arrangement.Center
                ) {
                    // Padding is given as start, top, end, bottom. The 13dp top inset applies only
                    // when there is an image and a blank subtext. For example, img set and subtext
                    // "" gives the title 13dp above and 13dp below; otherwise its top inset is 0.
                    Text(
                        text = title,
                        color = ThemeColors.fontColorLight,
                        style = AppTypography.typography.subtitle1,
                        modifier = Modifier
                            .padding(
                                0.dp,
                                if (img != null && subtext.isBlank()) {
                                    13.dp
                                } else {
                                    0.dp
                                },
                                0.dp,
                                13.dp
                            )
                    )
                    // The subtext is composed even when blank, so it always adds its 15dp bottom
                    // padding under the title.
                    Text(
                        text = subtext,
                        color = ThemeColors.fontColorLight,
                        style = AppTypography.typography.caption,
                        modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 15.dp)
                    )
                }
            }
        )
    }
}

/**
 * Single-line field that shows the email keyboard. It has no border when unfocused and a
 * primary-colored border when focused, and the hint is shown while the field is empty.
 */
@Composable
fun emailField(
    modifier: Modifier,
    email: String,
    hint: String,
    onInputEmail: (String) -> Unit
) {
    // Every edit is forwarded unfiltered; nothing here checks the address format.
    OutlinedTextField(
        value = email,
        modifier = modifier,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = ThemeColors.cardColor,
            focusedBorderColor = MaterialTheme.colors.primary,
            unfocusedBorderColor = Color.Transparent
        ),
        shape = ShapeDefaults.roundedShape,
        onValueChange = { onInputEmail(it) },
        placeholder = { Text(text = hint, color = MaterialTheme.colors.onSurface) }
    )
}

/**
 * PasswordVisualTransformation masks only what is drawn. The callback still receives the plain
 * typed text.
 */
@Composable
fun passwordField(
    modifier: Modifier,
    password: String,
    hint: String,
    onInputPassword: (String) -> Unit
) {
    OutlinedTextField(
        value = password,
        modifier = modifier,
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = ThemeColors.cardColor,
            focusedBorderColor = MaterialTheme.colors.primary,
            unfocusedBorderColor = Color.Transparent
        ),
        shape = ShapeDefaults.roundedShape,
        onValueChange = { onInputPassword(it) },
        placeholder = { Text(text = hint, color = MaterialTheme.colors.onSurface) }
    )
}

/**
 * KeyboardType.Phone only selects the input method. Characters that arrive another way, such as by
 * pasting, reach onInputPhone unchanged.
 */
@Composable
fun phoneField(
    modifier: Modifier,
    phone: String,
    hint: String,
    onInputPhone: (String) -> Unit
) {
    OutlinedTextField(
        value = phone,
        modifier = modifier,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = ThemeColors.cardColor,
            focusedBorderColor = MaterialTheme.colors.primary,
            unfocusedBorderColor = Color.Transparent
        ),
        shape = ShapeDefaults.roundedShape,
        onValueChange = { onInputPhone(it) },
        placeholder = { Text(text = hint, color = MaterialTheme.colors.onSurface) }
    )
}

/**
 * Shows a single-line label/value pair, with an optional divider underneath. The left text has no
 * weight, so the Row measures it first and the right text gets only the width that remains. A very
 * long label can therefore squeeze the value down to an ellipsis.
 */
@Composable
fun infoRow(
    modifier: Modifier = Modifier,
    leftText: String,
    rightText: String,
    divider: Boolean = false
) {
    Column {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = leftText,
                color = ThemeColors.contentColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.typography.body1
            )
            // weight(1f) gives this text all the leftover width, and TextAlign.End pins it to the
            // right edge inside that space. Both texts cut off with an ellipsis after one line.
            Text(
                text = rightText,
                modifier = Modifier.weight(1f),
                color = ThemeColors.contentColor,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.typography.body1
            )
        }
        // The divider is inset 16dp on each side to line up with the row's own 16dp padding.
        if (divider) {
            Divider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = ThemeColors.dividerColor
            )
        }
    }
}

/**
 * General-purpose single-line field that uses the standard text keyboard and the same colors and
 * shape as the other fields.
 */
@Composable
fun textField(
    modifier: Modifier,
    text: String,
    hint: String,
    onInputText: (String) -> Unit
) {
    OutlinedTextField(
        value = text,
        modifier = modifier,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = ThemeColors.cardColor,
            focusedBorderColor = MaterialTheme.colors.primary,
            unfocusedBorderColor = Color.Transparent
        ),
        shape = ShapeDefaults.roundedShape,
        onValueChange = { onInputText(it) },
        placeholder = { Text(text = hint, color = MaterialTheme.colors.onSurface) }
    )
}

/**
 * Draws a card row with a label on the left and an OutlinedTextButton at the end. A null text is
 * shown as an empty string.
 */
@Composable
fun textWithButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    buttonText: String,
    onButtonClick: () -> Unit
){
    CommonUtils.renderWithDefaults(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(ShapeDefaults.roundedShape),
        backgroundColor = ThemeColors.cardColor,
        content = {
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unweighted children are measured first, so the button gets its size before this
                // weighted text takes the rest of the width. Long labels are truncated with an
                // ellipsis and never push the button off the row, and an empty label still fills
                // the gap so the button stays at the end.
                Text(
                    text = text ?: "",
                    modifier = Modifier
                        .padding(16.dp)
                        .weight(1f),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.typography.body1
                )
                // The Box gives the button 12dp above and below and 16dp at the end. The button's
                // own horizontal padding is 0dp, so it adds no space.
                Box(
                    modifier = Modifier.padding(top = 12.dp, end = 16.dp, bottom = 12.dp)
                ) {
                    OutlinedTextButton(
                        modifier = Modifier.padding(horizontal = 0.dp),
                        text = buttonText,
                        onClick = { onButtonClick() }
                    )
                }
            }
        }
    )
}
}
