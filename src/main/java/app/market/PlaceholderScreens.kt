/*
 * Draws a shimmering placeholder for one list row while real data loads. LoadingIndicator puts
 * ShimmerList on the theme background. ShimmerList runs an endless animation and rebuilds a
 * gradient brush from the animated value on every frame. It passes that brush to SkeletonItem,
 * which paints every grey block of the row with it, so all blocks shimmer in step.
 */
package app.market

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.CardBackgroundColor as CardBackground

/**
 * Lays out grey blocks in a row: a square icon at the start, two stacked text lines beside it, and
 * three bars at the end. Each block is centred vertically by linking its top and bottom to the
 * parent.
 */
@Composable
fun SkeletonItem(brush: Brush) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
    ) {
        val (icon, details, values) = createRefs()

        // The icon is a 32 dp square. RoundedCornerShape(20) rounds its corners by 20 percent of
        // its size, which is about 6.4 dp.
        Box(
            modifier = Modifier
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .background(brush, RoundedCornerShape(20))
                .size(32.dp)
        )

        // The 9 dp start padding keeps the text lines off the icon. The column is 27 dp tall: two
        // 11 dp bars with a 5 dp spacer between them.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 9.dp)
                .constrainAs(details) {
                    start.linkTo(icon.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            Box(
                modifier = Modifier
                    .width(28.dp)
                    .height(11.dp)
                    .background(brush)
            )
            Box(modifier = Modifier.height(5.dp))
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(11.dp)
                    .background(brush)
            )
        }

        // A nested layout groups the three bars so that they can be pinned as one unit to the
        // parent's end.
        ConstraintLayout(
            modifier = Modifier
                .wrapContentWidth()
                .constrainAs(values) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            // Both gap refs are empty, transparent boxes that only reserve width. Their widths are
            // 12 dp and 16 dp, so the whole group needs 60 + 12 + 32 + 16 + 51 = 171 dp.
            val (firstBar, firstGap, secondBar, secondGap, thirdBar) = createRefs()

            Box(
                modifier = Modifier
                    .height(12.dp)
                    .width(60.dp)
                    .constrainAs(firstBar) {
                        end.linkTo(firstGap.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .background(brush)
            )
            Box(
                modifier = Modifier
                    .width(12.dp)
                    .constrainAs(firstGap) {
                        end.linkTo(secondBar.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            )
            Box(
                modifier = Modifier
                    .height(12.dp)
                    .width(32.dp)
                    .constrainAs(secondBar) {
                        end.linkTo(secondGap.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .background(brush)
            )
            Box(
                modifier = Modifier
                    .width(16.dp)
                    .constrainAs(secondGap) {
                        end.linkTo(thirdBar.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            )
            Box(
                modifier = Modifier
                    .height(12.dp)
                    .width(51.dp)
                    .constrainAs(thirdBar) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .background(brush)
            )

            // The chain lays out the five refs left to right in the order given here. Reordering
            // the arguments reorders the bars and gaps.
            createHorizontalChain(firstBar, firstGap, secondBar, secondGap, thirdBar, chainStyle = ChainStyle.Spread)
        }
    }
}

/**
 * Wrapping the list in a Surface fills the area behind the card with the theme's background
 * colour.
 */
@Composable
fun LoadingIndicator() {
    Surface(color = MaterialTheme.colors.background) {
        ShimmerList()
    }
}

@Composable
fun ShimmerList() {
    // The transition keeps running for as long as this composable stays in the composition.
    val transition = rememberInfiniteTransition()
    // Moves the end point of the gradient to create the sweep effect
    val translateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // The two ends are darker and the middle is lighter. This gives one bright band that travels
    // along the gradient's axis.
    val shimmerColors = listOf(
        Color.DarkGray.copy(alpha = 0.9f),
        Color.DarkGray.copy(alpha = 0.3f),
        Color.DarkGray.copy(alpha = 0.9f)
    )

    // The start stays fixed at (10, 10). The end moves along the diagonal from (0, 0) to (1000,
    // 1000), then jumps back. At full length the light middle colour sits near (505, 505). Reading
    // translateAnim.value here makes the function recompose each frame, so a new brush is created
    // every frame.
    val brush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(10f, 10f),
        end = Offset(translateAnim.value, translateAnim.value)
    )

    // The padding comes before the background, so it acts as a 16 dp outer margin around the card.
    // RoundedCornerShape(14) rounds the card's corners by 14 percent.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(CardBackground, RoundedCornerShape(14))
            .fillMaxWidth()
    ) {
        SkeletonItem(brush)
    }
}
