/*
 * Builds a full-width confirmation panel in a ConstraintLayout that stacks three children. The
 * confirm button is anchored to the bottom, the animation sits between the parent top and the
 * button, and the message sits above the animation. Each child's constraints come from a separate
 * constraint class that takes the reference it depends on.
 */
package app.address.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.lottie.LottieAnimation
import app.lottie.StyledText
import app.lottie.primaryButton
import com.veldelia.R

@Composable
fun ConfirmDialog(confirmText: String, message: String, onConfirm: () -> Unit) {
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        val (messageRef, buttonRef, iconRef) = createRefs()
        // Wrapping the constraint object in remember keyed on the reference makes recomposition
        // reuse it rather than allocate a new one each time.
        LottieAnimation(
            Modifier.constrainAs(iconRef, remember(buttonRef) { MessageConstraints(buttonRef) }),
            R.raw.success,
            1
        )
        // The message links only its bottom to the icon, so its vertical position moves with the
        // icon.
        StyledText(
            modifier = Modifier.constrainAs(messageRef, remember(iconRef) { PaddedConstraints(iconRef) }),
            text = message,
            textAlign = TextAlign.Center,
            body2 = MaterialTheme.typography.body2,
            underline = false
        )
        primaryButton(
            modifier = Modifier.constrainAs(buttonRef, CenterConstraints),
            text = confirmText,
            onClick = onConfirm
        )
    }
}
