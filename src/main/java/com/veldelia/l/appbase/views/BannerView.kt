package com.veldelia.l.appbase.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.transition.Slide
import androidx.transition.Transition
import anchor.ConstraintAnchorProvider
import anchor.ConstraintSizeProvider
import com.veldelia.R
import constraint.ConstraintContainer
import constraint.Dimension
import layout.constraint.ConstraintMeasureState

/**
 * Container that shows a single message line. Its height and the message's horizontal anchor are
 * fixed once, in init.
 */
class BannerView(context: Context, attrs: AttributeSet?) : ConstraintContainer(context, attrs) {

    /**
     * Display mode of the view.
     *
     * MODE_NO_MOVE (default)
     * The message is centered horizontally.
     *
     * MODE_SLIDE_UP
     * The view hides itself 5.2 seconds after it is made visible. Unless [textFit] is set,
     * the message is aligned to the left of the parent.
     */
    var displayMode = MODE_NO_MOVE

    var marginDp = 48

    /**
     * When true, the message is centered horizontally whatever the display mode.
     */
    var textFit = true

    val message = TextView(context).apply {
        setTextAppearance(R.style.MainTextRegular)
        textSize = 15f
        gravity = Gravity.CENTER
        // Density-scaled padding: start 16dp, end 4dp. For example, at density 2.0 that is 32 px
        // at the start and 8 px at the end.
        setPaddingRelative(
            (Resources.getSystem().displayMetrics.density * 16).toInt(),
            paddingTop,
            paddingEnd,
            paddingBottom
        )
        // Reads back paddingStart, so the start padding set just above is kept and only the end
        // changes.
        setPaddingRelative(
            paddingStart,
            paddingTop,
            (Resources.getSystem().displayMetrics.density * 4).toInt(),
            paddingBottom
        )
    }

    init {
        // Height resolves to marginDp scaled by density. For example, 48 × 3.0 gives 144 px.
        deferredHeight.resolver = { _: Dimension -> Dimension((density * marginDp).toInt()) }
        addConstrained(
            message,
            if (displayMode == MODE_NO_MOVE || textFit) {
                ConstraintMeasureState(2, ConstraintAnchorProvider(CenterHorizontalConstraint))
            } else {
                ConstraintMeasureState(1, ConstraintAnchorProvider(LeftOfConstraint))
            },
            ConstraintMeasureState(2, ConstraintSizeProvider(CenterVerticalConstraint))
        )
    }

    companion object {
        const val MODE_NO_MOVE = 1
        const val MODE_SLIDE_UP = 2
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE && displayMode == MODE_SLIDE_UP) {
            // Each VISIBLE call schedules its own hide. Earlier pending hides are not cancelled.
            postDelayed({
                // Calls super so hiding does not pass through this override again.
                super.setVisibility(View.GONE)
            }, 5200)
        }
    }

    /**
     * Calculates the remaining width after accounting
     * the horizontal spaces it takes up.
     */
    fun remainingWidth(x: Int): Int {
        val remainingWidth = context.resources.displayMetrics.widthPixels -
                x -
                message.paddingStart -
                message.paddingEnd
        return if (remainingWidth > 0) remainingWidth else 0
    }

    /**
     * Measures the width of the bounds surrounding the message text.
     */
    fun measureTextWidth(): Int {
        val bounds = Rect()
        // Uses the tight ink bounds of the glyphs, excluding padding. Empty text yields 0.
        message.paint.getTextBounds(message.text.toString(), 0, message.text.length, bounds)
        return bounds.width()
    }

    fun getTransition(): Transition {
        return Slide(Gravity.TOP).apply {
            setDuration(65)
            // Without a target, a Slide applies to every view in the scene, so the target is added
            // only for a nonzero id.
            if (this@BannerView.id != 0) {
                addTarget(this@BannerView.id)
            }
        }
    }
}
