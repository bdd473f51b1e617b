package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

object ShapeDefaults {
    /**
     * The Int overload is a percentage of the shorter side, so a 50dp-tall button gets 7dp
     * corners.
     */
    val roundedShape = RoundedCornerShape(14)
}

/** Corner shape of the full-width buttons; the same rounding as ShapeDefaults.roundedShape. */
val ButtonShape: Shape = ShapeDefaults.roundedShape
val RoundedShape: Shape = ShapeDefaults.roundedShape

object ThemeShapes {
    val buttonShape: Shape = ButtonShape
}

object AppShapes {
    val roundedShape: Shape = ShapeDefaults.roundedShape
}
