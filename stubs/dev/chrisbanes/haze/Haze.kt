// Stand-in for the Haze library (not served): no blur here. Modifier.haze publishes its style through the
// HazeState, and Modifier.hazeChild paints that style's tint behind the child in its shape, so the child shows as
// a tinted panel over the content instead of frosted glass.
package dev.chrisbanes.haze

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.unit.Dp

/** Shared by the haze area and its children. */
class HazeState {
    internal var style by mutableStateOf(HazeStyle())
}

/** tint colours the children; blurRadius and noiseFactor are kept but not drawn here. */
data class HazeStyle(
    val tint: Color = Color.Unspecified,
    val blurRadius: Dp = Dp.Unspecified,
    val noiseFactor: Float = -1f,
    val fallbackTint: Color? = null,
)

/** Marks the content the children sit over and sets the style they use. */
fun Modifier.haze(state: HazeState, style: HazeStyle = HazeStyle()): Modifier {
    state.style = style
    return this
}

/** Paints the state's tint (or its fallback tint) behind this element in the given shape. */
fun Modifier.hazeChild(state: HazeState, shape: Shape): Modifier = drawBehind {
    val style = state.style
    val color = if (style.tint != Color.Unspecified) style.tint else style.fallbackTint ?: Color.Transparent
    drawOutline(shape.createOutline(size, layoutDirection, this), color)
}
