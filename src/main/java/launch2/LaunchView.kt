/*
 * Draws a paged onboarding carousel with a segmented, timed progress bar, a per-step image and
 * title, and a bottom sheet of import options. CarouselLaunchScreen turns the current step into
 * navigation routes of the form launch/{total}/{step}. It also owns one pause flag,
 * isLoadingState, which is set while the sheet is visible or a finger is held down.
 * CarouselSlicedProgressBar reads that flag: it freezes its fill while the flag is true and, when
 * a slice fills, calls back into the screen to move forward. LaunchContent overlays the title and
 * the create and import buttons.
 */
package launch2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import com.veldelia.R
import kotlinx.coroutines.launch
import app.pelsarex.ImportWalletOptions
import app.lottie.primaryButton

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CarouselLaunchScreen(
    navController: NavController,
    totalSteps: Int,
    currentStep: Int,
    onCreateWalletClicked: () -> Unit,
    onImportMnemonicClicked: () -> Unit,
    onEnterMnemonicClicked: () -> Unit
) {
    val isLoadingState = remember { mutableStateOf(false) }
    // Replaces the current route instead of stacking steps. With totalSteps 3 and currentStep 2 it
    // pops and opens launch/3/3. At currentStep 3 the first branch opens launch/3/1 and the second
    // is skipped, so the carousel loops.
    val onNextStep = {
        navController.popBackStack()
        if (currentStep == totalSteps) {
            // Restart the process
            navController.navigate("launch/$totalSteps/1")
        }
        if (currentStep + 1 <= totalSteps) {
            navController.navigate("launch/$totalSteps/${currentStep + 1}")
        }
    }

    // Does nothing at step 1. Otherwise it pops and opens the previous step, so step 2 of 3 goes
    // to launch/3/1.
    val onPreviousStep = {
        if (currentStep - 1 > 0) {
            navController.popBackStack()
            navController.navigate("launch/$totalSteps/${currentStep-1}")
        }
    }

    // Steps 1 and 2 get their own drawable; every other value, including out-of-range steps, falls
    // back to the third.
    val image = if (currentStep == 1) {
        R.drawable.ic_onboarding_1
    } else if (currentStep == 2) {
        R.drawable.ic_onboarding_2
    } else {
        R.drawable.ic_onboarding_3
    }

    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden
    )
    val coroutineScope = rememberCoroutineScope()

    // Pause the progress while the bottom sheet is shown
    LaunchedEffect(sheetState.currentValue) {
        coroutineScope.launch {
            isLoadingState.value = sheetState.isVisible
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            ImportWalletOptions(
                { onEnterMnemonicClicked() },
                { onImportMnemonicClicked() }
            )
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp),
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            Image(
                painter = painterResource(id = image),
                contentDescription = null
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Hold to pause, tap the left or right half to step back or forward
                    detectTapGestures(
                        onPress = {
                            isLoadingState.value = true
                            tryAwaitRelease()
                            isLoadingState.value = false
                        },
                        onTap = { offset ->
                            if (offset.x < size.width / 2) onPreviousStep() else onNextStep()
                        }
                    )
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CarouselSlicedProgressBar(
                totalSlices = totalSteps,
                currentSlice = currentStep,
                animate = isLoadingState.value,
                onFinished = onNextStep
            )
        }
        LaunchContent(
            currentSlice = currentStep,
            onGetStartedClicked = onCreateWalletClicked,
            onImportWalletClicked = { coroutineScope.launch { sheetState.show() } }
        )
    }
}

@Composable
fun CarouselSlicedProgressBar(
    totalSlices: Int,
    currentSlice: Int,
    animate: Boolean,
    onFinished: () -> Unit
) {
    // Remembered so the fill value survives recomposition. Pausing and resuming continue from this
    // value instead of restarting at 0.
    val animatedProgress = remember { Animatable(0f) }

    // Stop the animation while `animate` is set, otherwise run out the rest of the current slice
    LaunchedEffect(animate) {
        if (animate) {
            animatedProgress.stop()
        } else {
            // Continue animation from the current value to 1f over the remaining duration
            animatedProgress.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = ((1f - animatedProgress.value) * 5000).toInt(),
                    easing = LinearEasing
                )
            )
            onFinished() // Call onFinished when done
        }
    }
    // Gradient background behind the progress slices
    val progressBrush = Brush.linearGradient(
        colors = listOf(
            colorResource(id = R.color.blue_onboarding_gradient_1),
            colorResource(id = R.color.blue_onboarding_gradient_1),
            colorResource(id = R.color.blue_onboarding_gradient_2)
        ),
        start = Offset(0f, 0f),
        end = Offset(0f, Float.POSITIVE_INFINITY)
    )

    Row(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .background(progressBrush)
            .padding(horizontal = 24.dp, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Slices are numbered from 1, matching the step numbers used in the routes.
        for (index in 1..totalSlices) {
            Row(
                modifier = Modifier
                    .height(4.dp)
                    .clip(RoundedCornerShape(50))
                    .weight(1f)
                    .background(Color.White.copy(alpha = 0.4f))
            ) {
                var sliceModifier = Modifier
                    .background(Color.White)
                    .fillMaxHeight()
                // Past slices are drawn full, the current one at the animated fraction, and later
                // ones get no width, so they show only the dim track. With 3 slices, step 2 and
                // progress 0.5, the result is full, half and empty.
                if (index == currentSlice) {
                    sliceModifier = sliceModifier.fillMaxWidth(animatedProgress.value)
                } else if (index in 0..currentSlice) {
                    sliceModifier = sliceModifier.fillMaxWidth(1f)
                }
                Box(modifier = sliceModifier) {}
            }
            // Puts a 4 dp gap only between slices, not after the last one.
            if (index != totalSlices) {
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
    }
}

@Composable
fun LaunchContent(
    currentSlice: Int,
    onGetStartedClicked: () -> Unit,
    onImportWalletClicked: () -> Unit
) {
    // Chooses the title the same way the screen chooses its image: steps 1 and 2 have their own
    // text and anything else uses the import title.
    val onboardingText = if (currentSlice == 1) {
        stringResource(R.string.own_your_assets_launch_title)
    } else if (currentSlice == 2) {
        stringResource(R.string.hold_your_crypto_keys_launch_title)
    }else {
        stringResource(R.string.import_wallet_launch_title)
    }
    // Both columns fill the full size. When the caller layers them, this one pins the title near
    // the top and the next pins the buttons to the bottom.
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(48.dp))

        Text(
            text = onboardingText,
            modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h2
        )

        Spacer(modifier = Modifier.height(6.dp))
    }
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        primaryButton(
            text = stringResource(id = R.string.create_wallet),
            onClick = { onGetStartedClicked() }
        )

        // Opens the import sheet through the callback. The create button above calls its callback
        // directly.
        app.lottie.Button(
            modifier = Modifier,
            text = stringResource(id = R.string.import_wallet_button_text),
            onClick = { onImportWalletClicked() }
        )

        Spacer(modifier = Modifier.height(8.dp))
    }
}
