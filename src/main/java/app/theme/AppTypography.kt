/*
 * Defines the app's Material typography: Roboto is the default family, Lato is used for the three
 * heading styles, and every style sets its own weight, size and line height in the content colour.
 * Screens read styles through shorthand getters and through helper functions that build new
 * TextStyles or copy them from this set.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.veldelia.R

object AppTypography {

    /**
     * Passed below as defaultFontFamily, so Typography gives it to every style that sets no family
     * of its own, here subtitle1 through button.
     */
    val fontFamily = FontFamily(
        Font(R.font.roboto_extra_light, FontWeight.ExtraLight),
        Font(R.font.roboto_light, FontWeight.Light),
        Font(R.font.roboto_regular, FontWeight.Normal),
        Font(R.font.roboto_semi_bold, FontWeight.SemiBold),
        Font(R.font.roboto_bold, FontWeight.Bold)
    )

    /**
     * h1 to h3 each build a separate but identical Lato FontFamily, so changing one heading's
     * fonts leaves the others as they are. Line height is 1.2 times the font size for h1 (40sp
     * gives 48sp). typography.caption is Bold while captionStyle() is Normal at the same 12sp, and
     * captionStyle() is built outside Typography, so it gets no default family from it.
     */
    val typography = Typography(
        defaultFontFamily = fontFamily,

        h1 = TextStyle(
            fontFamily = FontFamily(
                Font(R.font.lato_extra_light, FontWeight.ExtraLight),
                Font(R.font.lato_light, FontWeight.Light),
                Font(R.font.lato_regular, FontWeight.Normal),
                Font(R.font.lato_semi_bold, FontWeight.SemiBold),
                Font(R.font.lato_bold, FontWeight.Bold)
            ),
            color = ThemeColors.contentColor,
            fontWeight = FontWeight.Bold,
            fontSize = 40.sp,
            lineHeight = 48.sp

        ),
        h2 = TextStyle(
            fontFamily = FontFamily(
                Font(R.font.lato_extra_light, FontWeight.ExtraLight),
                Font(R.font.lato_light, FontWeight.Light),
                Font(R.font.lato_regular, FontWeight.Normal),
                Font(R.font.lato_semi_bold, FontWeight.SemiBold),
                Font(R.font.lato_bold, FontWeight.Bold)
            ),
            color = ThemeColors.contentColor,
            fontWeight = FontWeight.Bold,
            fontSize = 28.sp,
            lineHeight = 34.sp

        ),
        h3 = TextStyle(
            fontFamily = FontFamily(
                Font(R.font.lato_extra_light, FontWeight.ExtraLight),
                Font(R.font.lato_light, FontWeight.Light),
                Font(R.font.lato_regular, FontWeight.Normal),
                Font(R.font.lato_semi_bold, FontWeight.SemiBold),
                Font(R.font.lato_bold, FontWeight.Bold)
            ),
            color = ThemeColors.contentColor,
            fontWeight = FontWeight.Bold,
            fontSize = 22.sp,
            lineHeight = 28.sp

        ),
        subtitle1 = TextStyle(
            color = ThemeColors.contentColor,
            fontWeight = FontWeight.Normal,
            fontSize = 20.sp,
            lineHeight = 25.sp

        ),
        subtitle2 = TextStyle(
            color = ThemeColors.contentColor,
            fontWeight = FontWeight.Bold,
            fontSize = 17.sp,
            lineHeight = 22.sp

        ),
        body1 = TextStyle(
            color = ThemeColors.contentColor,
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp,
            lineHeight = 21.sp
        ),

        body2 = TextStyle(
            color = ThemeColors.contentColor,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            lineHeight = 21.sp

        ),


        caption = TextStyle(
            color = ThemeColors.contentColor,
            fontWeight = FontWeight.Bold,
            fontSize = 12.sp,
            lineHeight = 16.sp
        ),

        button = TextStyle(
            color = ThemeColors.contentColor,
            fontWeight = FontWeight.Normal,
            fontSize = 12.sp,
            lineHeight = 16.sp

        )

    )

    /** Regular-weight 12sp text style in the content color. */
    @Composable
    fun captionStyle(): TextStyle = TextStyle(
        color = ThemeColors.contentColor,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 16.sp
    )

    /**
     * These getters read typography on each access and store nothing; bodyMedium is the same style
     * as body2, and titleStyle is h2.
     */
    val h3 get() = typography.h3
    val subtitle1 get() = typography.subtitle1
    val body1 get() = typography.body1
    val body2 get() = typography.body2
    val bodyMedium get() = typography.body2
    val titleStyle get() = typography.h2
}

/** Caption text in the content colour, as AppTypography.captionStyle(). */
@Composable
fun captionStyle(): TextStyle = AppTypography.captionStyle()

/** 12sp body text for secondary details. */
@Composable
fun smallTextStyle(): TextStyle = AppTypography.typography.body2.copy(fontSize = 12.sp, lineHeight = 16.sp)
