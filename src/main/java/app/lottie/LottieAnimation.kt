/*
 * Loads a Lottie composition from a raw resource and plays it through the library's own
 * composable. By default it repeats Integer.MAX_VALUE times.
 */
package app.lottie

import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottieAnimation(modifier: Modifier, @RawRes rawRes: Int, iterations: Int = Integer.MAX_VALUE) {
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(rawRes))
    // The iterations count passes through unchanged, so a value of 1 plays the animation once.
    val progress by animateLottieCompositionAsState(composition, iterations = iterations)
    // The fully qualified name is needed because this function has the same name as the library
    // composable.
    com.airbnb.lottie.compose.LottieAnimation(
        composition,
        progress,
        modifier,
    )
}
