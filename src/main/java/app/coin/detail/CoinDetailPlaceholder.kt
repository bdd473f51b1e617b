/*
 * Draws a skeleton of a detail screen as blocks painted with one animated gradient brush.
 * shimmerPlaceholder runs an endless transition, builds the brush from its current value and hands
 * it to collapsingToolbarContent. collapsingToolbarContent lays out a collapsing toolbar and a
 * scrolling body of blocks, and brushBox supplies the small rounded squares. Every block uses the
 * same brush, so they all shimmer in step.
 */
package app.coin.detail

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

/**
 * The animated value is read during composition, so each frame builds a new brush and recomposes
 * the whole placeholder tree below.
 */
@Composable
fun shimmerPlaceholder() {
    // Climbs from 0 to 1000 in 1200 ms with FastOutSlowIn easing, then jumps back to 0 (Restart)
    // rather than reversing, so the sweep always runs in one direction.
    val translateAnimation = rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1200,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Restart
        )
    )
    val baseBlue = Color.LightGray
    // The stops are opaque, translucent, then opaque; the 0.3 alpha middle is the pale highlight
    // band that travels across each block.
    val shimmerColorShades =
        listOf(
            baseBlue.copy(alpha = 0.9f),
            baseBlue.copy(alpha = 0.3f),
            baseBlue.copy(alpha = 0.9f)
        )
    // A diagonal gradient from (10,10) to (v,v), in each block's own coordinates. For example, at
    // v = 500 the highlight sits near (255,255), and with the default clamp tiling every point
    // past (500,500) takes the last 0.9 alpha colour. As v grows, the band slides down and to the
    // right.
    val brush = Brush.linearGradient(
        colors = shimmerColorShades,
        start = Offset(10f, 10f),
        end = Offset(
            translateAnimation.value,
            translateAnimation.value
        )
    )
    // Fills the parent so the scaffold below gets the whole available area.
    Box(
        modifier = Modifier.fillMaxSize(),
        content = {
            collapsingToolbarContent(brush)
        }
    )
}

/**
 * Creates no animation of its own; the blocks move only because the caller passes a new brush on
 * every frame.
 */
@Composable
fun collapsingToolbarContent(
    brush: Brush
) {
    // Remembered across recompositions, so the collapse position survives each shimmer frame. Its
    // toolbarState.progress also drives the second row's offset.
    val state = rememberCollapsingToolbarScaffoldState()
    // ExitUntilCollapsed: scrolling the body up first collapses the toolbar down to its pinned
    // parts before the list itself scrolls.
    CollapsingToolbarScaffold(
        modifier = Modifier,
        state = state,
        scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
        toolbar = {
            Spacer(
                modifier = Modifier
                    .height(80.dp)
                    .fillMaxWidth()
                    .pin()
            )
            Column(
                modifier = Modifier
                    .padding(
                        top = 68.dp,
                        bottom = 16.dp
                    )
                    .road(
                        whenCollapsed = Alignment.BottomStart,
                        whenExpanded = Alignment.TopStart
                    )
            ) {
                // Title line: a 24 dp rounded icon block, an 8 dp gap, then an 80 by 22 dp text
                // block.
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    Spacer(
                        modifier = Modifier
                            .size(24.dp)
                            .background(
                                brush = brush,
                                shape = RoundedCornerShape(20.dp)
                            )
                    )
                    Spacer(
                        modifier = Modifier.size(8.dp)
                    )
                    Spacer(
                        modifier = Modifier
                            .width(80.dp)
                            .height(22.dp)
                            .background(brush = brush)
                    )
                }
                // The offset is 0 dp when fully expanded (progress 1) and 20 dp when collapsed
                // (progress 0). Halfway, at progress 0.5, it is 10 dp.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        // shifts the line right while the toolbar collapses
                        .offset(x = (1 - state.toolbarState.progress) * 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Two text blocks, 70 dp and 30 dp wide, separated by an 8 dp gap and centred
                    // vertically.
                    Spacer(
                        modifier = Modifier
                            .width(70.dp)
                            .height(20.dp)
                            .background(brush = brush)
                    )
                    Spacer(
                        modifier = Modifier.size(8.dp)
                    )
                    Spacer(
                        modifier = Modifier
                            .width(30.dp)
                            .height(20.dp)
                            .background(brush = brush)
                    )
                }
            }
            IconButton(
                onClick = NoOpAction,
                modifier = Modifier
                    .wrapContentHeight()
                    .pin()
                    .padding(vertical = 16.dp),
                content = {}
            )
        },
        body = {
            LazyColumn(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = {
                    item {
                        // A large 160 dp high block spanning the list width inside its 16 dp side
                        // padding.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(160.dp)
                                .background(brush = brush)
                        )
                        // SpaceBetween spreads the five 36 dp squares evenly, with the first and
                        // last touching the list's side padding.
                        Row(
                            modifier = Modifier
                                .padding(vertical = 16.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            brushBox(
                                brush = brush
                            )
                            brushBox(
                                brush = brush
                            )
                            brushBox(
                                brush = brush
                            )
                            brushBox(
                                brush = brush
                            )
                            brushBox(
                                brush = brush
                            )
                        }
                    }
                    item {
                    }
                }
            )
        }
    )
}

/**
 * A 36 dp square block with 8 dp corners, painted by the shared brush.
 */
@Composable
fun brushBox(
    brush: Brush
) {
    val shape = RoundedCornerShape(8.dp)
    // The background is drawn with the rounded shape before the clip, so the rounded corners come
    // from background itself. The clip only affects later modifiers or content.
    Spacer(
        modifier = Modifier
            .size(36.dp)
            .background(
                brush = brush,
                shape = shape
            )
            .clip(
                shape = shape
            )
    )
}
