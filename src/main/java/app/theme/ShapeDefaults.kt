package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape

object ShapeDefaults {
    /**
     * The Int overload is a percentage of the shorter side, so a 50dp-tall button gets 7dp
     * corners.
     */
    val roundedShape = RoundedCornerShape(14)
}
