/*
 * A TextPaint that carries Compose text styling. The decoration and shadow setters push changes
 * onto the platform underline and strike-through flags and the shadow layer. applyBrush and
 * setColorValue switch the paint between a solid colour and a shader. The brush and brushSize
 * fields remember which ShaderBrush and size built the current shader, and setColorValue clears
 * them so the next shader brush rebuilds.
 */
package app.text.style

import android.text.TextPaint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import paintutil.applyAlpha
import androidx.compose.ui.text.PlatformTextStyle as PlatformStyle
import androidx.compose.ui.text.style.TextDecoration

internal class StyledTextPaint(
    flags: Int,
    density: Float
) : TextPaint(flags) {
    init {
        this.density = density
    }

    var brush: Brush? = null
    var brushSize: Size? = null
    var platformStyle: PlatformStyle? = null
    var textDecoration: TextDecoration? = TextDecoration.None
        set(value) {
            // Null is ignored and an equal value is skipped; otherwise the underline and
            // strike-through flags follow the new decoration.
            if (value != null && textDecoration != value) {
                field = value
                isUnderlineText = value.contains(TextDecoration.Underline)
                isStrikeThruText = value.contains(TextDecoration.LineThrough)
            }
        }

    var shadow: Shadow? = Shadow.None
        set(value) {
            // Null keeps the current shadow, and Shadow.None removes the layer.
            if (value != null) {
                if (shadow != value) {
                    field = value
                    if (value == Shadow.None) {
                        clearShadowLayer()
                        return
                    } else {
                        // A zero radius would clear the shadow layer, so the smallest positive radius is used instead
                        val radius: Float = value.blurRadius
                        setShadowLayer(
                            if (radius == 0f) Float.MIN_VALUE else radius,
                            value.offset.x,
                            value.offset.y,
                            value.color.toArgb()
                        )
                    }
                }
            }
        }

    fun applyBrush(brush: Brush?, size: Size, alpha: Float) {
        if (brush == null) {
            shader = null
            this.brush = null
            brushSize = null
        } else if (brush is SolidColor) {
            // Alpha scales the colour's own alpha unless it is NaN or at least 1; for example,
            // colour alpha 0.8 with alpha 0.5 gives 0.4.
            setColorValue(if (alpha.isNaN() || alpha >= 1f) brush.value else brush.value.copy(alpha = brush.value.alpha * alpha))
        } else if (brush is ShaderBrush) {
            val shader = shader


            // We don't cache if we were using a default paint
            val shouldCache =
                (shader == null ||
                    this.brush != brush ||
                    brushSize != size) && size != Size.Unspecified

            // With an unspecified size, the current shader and the cached fields stay as they are.
            if (shouldCache) {
                this.brush = brush
                brushSize = size
                this.shader = brush.createShader(size)
            }
            // Alpha is applied on every call, whether or not the shader was rebuilt.
            applyAlpha(this, alpha)
        }
    }

    fun setColorValue(value: Color) {
        if (value != Color.Unspecified) {
            val color = value.toArgb()
            // The colour is written only when it changes, but the shader and its cache are cleared
            // either way.
            if (getColor() != color) {
                setColor(color)
            }
            shader = null
            this.brush = null
            brushSize = null
        }
    }
}
