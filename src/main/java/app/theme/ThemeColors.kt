/*
 * Holds the app's colour palette as ARGB constants named by hue and hex value, followed by role
 * names that point at palette entries and top-level aliases for a few roles. The theme and
 * typography read contentColor, surfaceColor, backgroundColor, onSurfaceColor, accentColor and
 * textHighlight from here, so changing one of those changes the Material colours and text colour
 * together.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ThemeColors {
    val greenF2FFF5 = Color(0xFFF2FFF5)
    val greenBFFFD9 = Color(0xFFBFFFD9)
    val green71FBB6 = Color(0xFF71FBB6)
    val green51DF9C = Color(0xFF51DF9C)
    val green2AC282 = Color(0xFF2AC282)
    val green00A569 = Color(0xFF00A569)
    val green008050 = Color(0xFF008050)
    val green006D44 = Color(0xFF006D44)
    val green005232 = Color(0xFF005232)
    val green003921 = Color(0xFF003921)
    val green002111 = Color(0xFF002111)
    val green26A17B = Color(0xFF26A17B)
    /**
     * The leading byte is alpha: 0x4D is 77 of 255, about 30 percent opacity. black20, white15 and
     * white5 follow the same pattern with 0x33, 0x26 and 0x0D.
     */
    val translucentGreen51DF9C = Color(0x4D51DF9C)
    val blueFDFCFF = Color(0xFFFDFCFF)
    val blueEBF1FF = Color(0xFFEBF1FF)
    val blueD4E3FF = Color(0xFFD4E3FF)
    val blueA6C8FF = Color(0xFFA6C8FF)
    val blue7AACF9 = Color(0xFF7AACF9)
    val blue6092DD = Color(0xFF6092DD)
    val blue3F74C0 = Color(0xFF3F74C0)
    val blue255EA6 = Color(0xFF255EA6)
    val blue00468C = Color(0xFF00468C)
    /**
     * Although grouped with the blues, this is the Material secondary colour and also shadowColor.
     */
    val backgroundColor = Color(0xFF003064)
    val blue001B3E = Color(0xFF001B3E)
    val surfaceColor = Color(0xFF2B65E8)
    /**
     * Text colour of every typography style and of the Material onPrimary slot; onSurfaceColor
     * below is the same colour at alpha 0x80, about half opacity.
     */
    val contentColor = Color(0xFF000071)
    val onSurfaceColor = Color(0x80000071)
    val blue3B99FC = Color(0xFF3B99FC)
    val white = Color(0xFFFFFFFF)
    val black = Color(0xFF000000)
    val black20 = Color(0x33000000)
    val white15 = Color(0x26FFFFFF)
    val white5 = Color(0x0DFFFFFF)
    val textHighlight = Color(0xFFFAFAFA)
    val grayF5F5F5 = Color(0xFFF5F5F5)
    val grayEEEEEE = Color(0xFFEEEEEE)
    val grayE0E0E0 = Color(0xFFE0E0E0)
    val grayBDBDBD = Color(0xFFBDBDBD)
    val gray9E9E9E = Color(0xFF9E9E9E)
    val gray757575 = Color(0xFF757575)
    val gray616161 = Color(0xFF616161)
    val gray424242 = Color(0xFF424242)
    val gray212121 = Color(0xFF212121)
    val gray1A1A1A = Color(0xFF1A1A1A)
    val grayFCFCFC = Color(0xFFFCFCFC)
    val redFFEDE9 = Color(0xFFFFEDE9)
    val redFFDAD4 = Color(0xFFFFDAD4)
    val redFFB4A9 = Color(0xFFFFB4A9)
    val redFF897A = Color(0xFFFF897A)
    val redFF5449 = Color(0xFFFF5449)
    /**
     * Backs the Material error slot as well as lossColor and warningColor, so changing it
     * recolours all three.
     */
    val accentColor = Color(0xFFDD3730)
    val redBA1B1B = Color(0xFFBA1B1B)
    val red930006 = Color(0xFF930006)
    val red680003 = Color(0xFF680003)
    val red410001 = Color(0xFF410001)
    val redC91C00 = Color(0xFFC91C00)
    val pinkFCF1EF = Color(0xFFFCF1EF)
    val yellowFFFBF8 = Color(0xFFFFFBF8)
    val yellowFFEFCF = Color(0xFFFFEFCF)
    val yellowFFDF98 = Color(0xFFFFDF98)
    val yellowFABD00 = Color(0xFFFABD00)
    val yellowD9A200 = Color(0xFFD9A200)
    val yellowB88900 = Color(0xFFB88900)
    val yellow987100 = Color(0xFF987100)
    val yellow795900 = Color(0xFF795900)
    val yellow5C4300 = Color(0xFF5C4300)
    val yellow3F2E00 = Color(0xFF3F2E00)
    val yellow261A00 = Color(0xFF261A00)
    val purpleFFFBFD = Color(0xFFFFFBFD)
    val purpleF7EDFF = Color(0xFFF7EDFF)
    val purpleEBDDFF = Color(0xFFEBDDFF)
    val purpleD3BCFF = Color(0xFFD3BCFF)
    val purpleBB9AFF = Color(0xFFBB9AFF)
    val purpleA17AF8 = Color(0xFFA17AF8)
    val purple865FDB = Color(0xFF865FDB)
    val purple6D45C1 = Color(0xFF6D45C1)
    val purple5428A7 = Color(0xFF5428A7)
    val purple3D0090 = Color(0xFF3D0090)
    val purple23005C = Color(0xFF23005C)
    val indigo5767AD = Color(0xFF5767AD)
    val orangeDE7808 = Color(0xFFDE7808)
    /**
     * Role names the screens use, each pointing at a palette entry above.
     */
    val primaryColor = green00A569
    val secondaryColor = blue3F74C0
    val tertiaryColor = grayEEEEEE
    /** A falling price or percent change. */
    val lossColor = accentColor
    val warningColor = accentColor
    val errorTint = gray616161
    val infoColor = yellowFFEFCF
    val highlightColor = redFFEDE9
    val whiteColor = white
    val cardColor = grayF5F5F5
    /**
     * Several field and card roles share grayF5F5F5; point one at its own entry to change it
     * alone.
     */
    val cardBackground = grayF5F5F5
    val fieldBackground = grayF5F5F5
    val wordFieldBackground = grayF5F5F5
    val TextFieldBackground = grayF5F5F5
    val contentBackground = grayFCFCFC
    val screenBackground = white
    /**
     * ScreenBackground and screenBackground would both compile to a getScreenBackground getter and
     * clash on the JVM, so this one is renamed; DividerColor below is renamed for the same reason.
     */
    @get:JvmName("getScreenBackgroundRole")
    val ScreenBackground = white
    val disabledButtonColor = grayE0E0E0
    val dividerColor = grayE0E0E0
    @get:JvmName("getDividerColorRole")
    val DividerColor = grayE0E0E0
    val divider = grayE0E0E0
    val fontColorLight = gray757575
    val placeholderColor = grayBDBDBD
    val feeTextColor = gray757575
    val translucentBlack = black20
    val scrimColor = blue001B3E
    val shadowColor = backgroundColor
    val chartColorA = purple865FDB
    val chartColorB = orangeDE7808
    val chartColorC = green26A17B
}

/**
 * Each is read from ThemeColors when this file's top-level values initialise, so it is the same
 * Color as its source role.
 */
val DisabledButtonColor = ThemeColors.disabledButtonColor
val ProgressIndicatorColor = ThemeColors.white
val DefaultTextColor = ThemeColors.contentColor
val CardBackgroundColor = ThemeColors.cardBackground
val TextHighlight = ThemeColors.textHighlight
