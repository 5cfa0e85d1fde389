/*
 * Compose line chart on a 160dp-tall Canvas that also turns taps into the index of the nearest
 * point.
 */
package com.galnetor.app.ui.component.chart

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/** A line through the points of [data], evenly spaced; tapping near a point selects it. */
@Composable
fun LineChart(data: List<Double>, modifier: Modifier = Modifier, selectedIndex: Int? = null, onSelect: (Int) -> Unit = {}) {
    val line = MaterialTheme.colorScheme.primary
    val grid = MaterialTheme.colorScheme.outlineVariant
    Canvas(
        modifier.height(160.dp).pointerInput(data.size) {
            detectTapGestures { tap ->
                if (data.size > 1) {
                    // Points sit at i * step; for width 300 and four points the step is 100, and a
                    // tap at x 140 lies 40 from index 1, the nearest.
                    val step = size.width / (data.size - 1).toFloat()
                    onSelect((0 until data.size).minBy { abs(it * step - tap.x) })
                }
            }
        }
    ) {
        if (data.isEmpty()) return@Canvas
        // A max of zero or below becomes 1.0 so the division is defined; the largest value reaches
        // 90% of the height, e.g. height 100, max 50 and value 25 give y 55.
        val max = data.max().takeIf { it > 0 } ?: 1.0
        val step = if (data.size > 1) size.width / (data.size - 1) else 0f
        val points = data.mapIndexed { i, v -> Offset(i * step, size.height - (v / max * size.height * 0.9).toFloat()) }
        drawLine(grid, Offset(0f, size.height), Offset(size.width, size.height), 1.dp.toPx())
        val path = Path().apply { points.forEachIndexed { i, p -> if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y) } }
        drawPath(path, line, style = Stroke(2.dp.toPx()))
        points.forEachIndexed { i, p -> drawCircle(line, if (i == selectedIndex) 6.dp.toPx() else 3.dp.toPx(), p) }
    }
}
