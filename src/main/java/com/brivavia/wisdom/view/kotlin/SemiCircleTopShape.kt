/*
 * Builds a Compose outline from one path that starts at the bottom-left corner, runs along the
 * bottom and right edge, and includes a half-circle arc centred on the midpoint of the top edge.
 */
package com.brivavia.wisdom.view.kotlin

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Drawing generic path for custom shape
 */
class SemiCircleTopShape(private val semicircleRadius: Dp) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Path coordinates are in pixels, so the dp radius is converted with the supplied density;
        // for example, 16.dp at density 2 gives 32f.
        val radiusPx = with(density) { semicircleRadius.toPx() }
        // The arc's bounding square is centred on (width / 2, 0), so it rises radiusPx above the
        // shape's bounds; with width 100 and radius 20 it spans x 30 to 70 and y -20 to 20.
        val path = Path().apply {
            // Move to left bottom
            moveTo(0f, size.height)
            // Draw line to right bottom
            lineTo(size.width, size.height)
            // Draw line to right top
            lineTo(size.width, radiusPx)
            // Draw arc
            arcTo(
                rect = Rect(
                    left = size.width / 2 - radiusPx,
                    top = 0f - radiusPx,
                    right = size.width / 2 + radiusPx,
                    bottom = radiusPx
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 180f,
                forceMoveTo = false
            )
            // Draw line to left top
            lineTo(0f, radiusPx)
            // close() adds a final segment back to the starting point (0, height), making the
            // outline a closed area.
            close()
        }

        // A generic outline is needed because the path mixes straight lines with an arc.
        return Outline.Generic(path)
    }
}
