/*
 * Draws a themed set of action icons, each as a Compose Canvas composable that overrides one icon
 * of BaseActionIcons. Every icon adds a 24dp size after the caller's modifier and takes w from the
 * canvas's smaller side. It then places each point as a fraction of w, so shapes scale with
 * density. Strokes come from the shared gothicStroke(w) helper, or in a few icons from a Stroke
 * built on the spot. The drawGothicCross, drawGothicBatWing and drawGothicThorn helpers add
 * ornaments. The icons share no state, and within an icon only the order of draw calls decides
 * which shape paints over which.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class GothicActionIcons : BaseActionIcons() {

    @Composable
    override fun Add(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            // Both axes are measured from w, the smaller side, so on a non-square canvas the icon
            // fills the top-left square of that size rather than being centred.
            val w = size.minDimension
            val cx = w * 0.5f
            val cy = w * 0.5f

            // The four arms are separate subpaths in one Path, and Fill closes each open contour.
            // Each arm is a trapezoid that is 0.12w wide at 0.08w from the centre and 0.20w wide
            // at its outer end 0.38w out.
            val path = Path()
            // Four tapered arms pointing up, right, down and left
            path.moveTo(cx - w * 0.06f, cy - w * 0.08f)
            path.lineTo(cx - w * 0.10f, cy - w * 0.38f)
            path.lineTo(cx + w * 0.10f, cy - w * 0.38f)
            path.lineTo(cx + w * 0.06f, cy - w * 0.08f)

            path.moveTo(cx + w * 0.08f, cy - w * 0.06f)
            path.lineTo(cx + w * 0.38f, cy - w * 0.10f)
            path.lineTo(cx + w * 0.38f, cy + w * 0.10f)
            path.lineTo(cx + w * 0.08f, cy + w * 0.06f)

            path.moveTo(cx + w * 0.06f, cy + w * 0.08f)
            path.lineTo(cx + w * 0.10f, cy + w * 0.38f)
            path.lineTo(cx - w * 0.10f, cy + w * 0.38f)
            path.lineTo(cx - w * 0.06f, cy + w * 0.08f)

            path.moveTo(cx - w * 0.08f, cy + w * 0.06f)
            path.lineTo(cx - w * 0.38f, cy + w * 0.10f)
            path.lineTo(cx - w * 0.38f, cy - w * 0.10f)
            path.lineTo(cx - w * 0.08f, cy - w * 0.06f)
            drawPath(path, color, style = Fill)
            
            // Center square
            val sz = w * 0.16f
            // The square spans ±0.08w around the centre, which is exactly where each arm's inner
            // edge stops, so it fills the hole the four arms leave. At w = 48px, sz = 7.68px.
            drawRect(color, Offset(cx - sz/2, cy - sz/2), Size(sz, sz))
        }
    }
    @Composable
    override fun Delete(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val gStroke = gothicStroke(w)

            // Bin body (tapered) — open at top (lid floats above)
            val bin = Path()
            // The outline is left open with no closing edge, so the bin top has no line and only
            // the separate lid bar at 0.28w sits just above it.
            bin.moveTo(w * 0.25f, w * 0.3f)   // top-left
            bin.lineTo(w * 0.3f, w * 0.88f)    // bottom-left
            bin.lineTo(w * 0.7f, w * 0.88f)    // bottom-right
            bin.lineTo(w * 0.75f, w * 0.3f)    // top-right
            drawPath(bin, color, style = gStroke)

            // Lid — bar above the bin with a cross ornament
            drawLine(color, Offset(w * 0.2f, w * 0.28f), Offset(w * 0.8f, w * 0.28f), strokeWidth = w * 0.05f)
            drawGothicCross(Offset(w * 0.5f, w * 0.2f), w * 0.06f, color)

            // Two vertical slats inside the bin
            val slatTop = w * 0.42f
            // Both slats run from 0.42w to 0.75w, inside the bin's top edge at 0.3w and its bottom
            // at 0.88w.
            val slatBot = w * 0.75f
            drawLine(color, Offset(w * 0.42f, slatTop), Offset(w * 0.42f, slatBot), strokeWidth = w * 0.04f)
            drawLine(color, Offset(w * 0.58f, slatTop), Offset(w * 0.58f, slatBot), strokeWidth = w * 0.04f)
        }
    }

    @Composable
    override fun Edit(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val gStroke = gothicStroke(w)

            // Ink-dripping quill
            val quill = Path()
            // close() joins the last point back to the first, so the quill outline is a closed
            // five-sided shape stroked as one path.
            quill.moveTo(w * 0.78f, w * 0.1f)    // nib tip
            quill.lineTo(w * 0.88f, w * 0.22f)    // right side
            quill.lineTo(w * 0.32f, w * 0.78f)    // down shaft to nib
            quill.lineTo(w * 0.12f, w * 0.88f)    // nib point
            quill.lineTo(w * 0.22f, w * 0.68f)    // left side
            quill.close()
            drawPath(quill, color, style = gStroke)

            // Ink drop falling
            drawRect(color, Offset(w * 0.7f, w * 0.72f), Size(w * 0.18f, w * 0.18f), style = gStroke)
            // Small ink trail above drop
            drawLine(color, Offset(w * 0.75f, w * 0.72f), Offset(w * 0.82f, w * 0.65f), strokeWidth = w * 0.04f)
        }
    }

    @Composable
    override fun Search(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val gStroke = gothicStroke(w)

            // Ornate circle lens
            drawCircle(color, radius = w * 0.22f, center = Offset(w * 0.42f, w * 0.42f), style = gStroke)

            // Ornate gothic handle
            drawLine(color, Offset(w * 0.58f, w * 0.58f), Offset(w * 0.85f, w * 0.85f), strokeWidth = w * 0.06f)
            // The lens is centred at 0.42w with radius 0.22w, so its rim on the diagonal lies at
            // about 0.42 + 0.22/√2 ≈ 0.576w. That is why the thick handle starts at 0.58w and
            // looks attached. The thin round-capped stroke is a separate accent below the lens.
            drawLine(color, Offset(w * 0.42f, w * 0.64f), Offset(w * 0.35f, w * 0.82f), strokeWidth = w * 0.03f, cap = StrokeCap.Round)
        }
    }

    @Composable
    override fun Sort(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            
            // Bar is a local class scoped to this draw lambda and holds only a row's y and its
            // right end.
            data class Bar(val y: Float, val endX: Float)
            val bars = listOf(
                Bar(w * 0.28f, w * 0.82f), // Top (longest)
                Bar(w * 0.52f, w * 0.64f), // Middle
                Bar(w * 0.76f, w * 0.46f)  // Bottom (shortest)
            )
            val startX = w * 0.16f
            
            for (bar in bars) {
                // Bar
                drawLine(color, Offset(startX, bar.y), Offset(bar.endX, bar.y), strokeWidth = w * 0.05f)
                // Gothic arrowhead at end of bar
                val arrow = Path().apply {
                    // The open triangle has its apex 0.10w above the bar, so each arrowhead points
                    // up. Fill closes the base between bar.endX ± 0.04w.
                    moveTo(bar.endX - w * 0.04f, bar.y) // Left
                    lineTo(bar.endX, bar.y - w * 0.10f) // Top
                    lineTo(bar.endX + w * 0.04f, bar.y) // Right
                }
                drawPath(arrow, color, style = Fill)
            }
            
            // Gothic thorn at start of top bar
            val thorn = Path().apply {
                // The thorn is tied to bars[0], so it depends on the top bar staying first in the
                // list. It runs as a straight edge out to the upper left and a cubic curve back to
                // the bar's start point.
                moveTo(startX, bars[0].y)
                lineTo(startX - w * 0.06f, bars[0].y - w * 0.08f)
                cubicTo(
                    startX - w * 0.02f, bars[0].y - w * 0.04f,
                    startX - w * 0.02f, bars[0].y - w * 0.02f,
                    startX, bars[0].y
                )
            }
            drawPath(thorn, color, style = Fill)
        }
    }

    @Composable
    override fun Save(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val gStroke = gothicStroke(w)
            
            // This is an open three-point polyline, a check mark, so only the stroke draws it and
            // no fill is applied.
            val path = Path().apply { moveTo(w*0.18f, w*0.5f); lineTo(w*0.42f, w*0.75f); lineTo(w*0.82f, w*0.25f) }
            drawPath(path, color, style = gStroke)
            
            // Gothic cross accent at the tip
            drawGothicCross(Offset(w*0.82f, w*0.2f), w*0.06f, color.copy(alpha = 0.5f))
        }
    }

    @Composable
    override fun Close(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val s = w * 0.2f
            val e = w * 0.8f
            
            drawLine(color, Offset(s, s), Offset(e, e), strokeWidth = w * 0.06f)
            drawLine(color, Offset(e, s), Offset(s, e), strokeWidth = w * 0.06f)
            
            // Studs at the 4 corners
            val studSize = w * 0.025f
            // Each stud sits exactly on an end of one of the two diagonals. At w = 48px that puts
            // them at 9.6px and 38.4px with a radius of 1.2px.
            listOf(Offset(s, s), Offset(e, s), Offset(s, e), Offset(e, e)).forEach {
                drawCircle(color, radius = studSize, center = it)
            }
        }
    }

    @Composable
    override fun Share(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val gStroke = gothicStroke(w)
            
            val cx = w * 0.5f
            val cy = w * 0.5f
            val n1 = Offset(cx, w * 0.15f)
            val n2 = Offset(w * 0.80f, w * 0.35f)
            val n3 = Offset(w * 0.80f, w * 0.70f)
            val n4 = Offset(cx, w * 0.85f)
            val n5 = Offset(w * 0.20f, w * 0.70f)
            val n6 = Offset(w * 0.20f, w * 0.35f)
            
            // The list order sets the polygon's edge order. n1..n6 go clockwise from the top, so
            // the outline comes out as a convex hexagon.
            val nodes = listOf(n1, n2, n3, n4, n5, n6)
            
            // Lines from center to nodes
            nodes.forEach { drawLine(color, Offset(cx, cy), it, strokeWidth = w * 0.03f) }
            
            // Network polygon
            val poly = Path().apply {
                moveTo(nodes[0].x, nodes[0].y)
                // The loop starts at index 1 because moveTo already placed node 0, and close()
                // adds the last edge from n6 back to n1.
                for (i in 1 until nodes.size) lineTo(nodes[i].x, nodes[i].y)
                close()
            }
            drawPath(poly, color, style = gStroke)
        }
    }

    @Composable
    override fun FilterList(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            // Bars are centred on centerX and sized by half-width. At w = 48px the top bar spans
            // 5.76–42.24px and the bottom bar only 19.2–28.8px.
            data class Bar(val y: Float, val halfW: Float)
            val bars = listOf(
                Bar(w * 0.22f, w * 0.38f), // Top (longest)
                Bar(w * 0.50f, w * 0.24f), // Mid
                Bar(w * 0.78f, w * 0.10f)  // Bot
            )
            val centerX = w * 0.5f
            
            // Draw bars with forked ends
            for (bar in bars) {
                drawLine(color, Offset(centerX - bar.halfW, bar.y), Offset(centerX + bar.halfW, bar.y), strokeWidth = w * 0.05f)
                // The four short strokes put a two-pronged fork on each end, angled 45° outward,
                // up and down, by 0.04w.
                drawLine(color, Offset(centerX - bar.halfW, bar.y), Offset(centerX - bar.halfW - w * 0.04f, bar.y - w * 0.04f), strokeWidth = w * 0.03f)
                drawLine(color, Offset(centerX - bar.halfW, bar.y), Offset(centerX - bar.halfW - w * 0.04f, bar.y + w * 0.04f), strokeWidth = w * 0.03f)
                drawLine(color, Offset(centerX + bar.halfW, bar.y), Offset(centerX + bar.halfW + w * 0.04f, bar.y - w * 0.04f), strokeWidth = w * 0.03f)
                drawLine(color, Offset(centerX + bar.halfW, bar.y), Offset(centerX + bar.halfW + w * 0.04f, bar.y + w * 0.04f), strokeWidth = w * 0.03f)
            }
            
            // Draw connection lines
            for (i in 0 until bars.size - 1) {
                drawLine(color, Offset(centerX - bars[i].halfW, bars[i].y), Offset(centerX - bars[i+1].halfW, bars[i+1].y), strokeWidth = w * 0.03f)
                drawLine(color, Offset(centerX + bars[i].halfW, bars[i].y), Offset(centerX + bars[i+1].halfW, bars[i+1].y), strokeWidth = w * 0.03f)
            }
        }
    }

    @Composable
    override fun MoreVert(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val cx = w * 0.5f
            
            // Vertical 3 gothic diamonds
            for (y in listOf(w * 0.22f, w * 0.50f, w * 0.78f)) {
                val diamond = Path().apply {
                    // Each diamond has a half-diagonal of 0.06w, so at y = 0.22w it spans
                    // 0.16–0.28w and the three never touch.
                    moveTo(cx, y - w * 0.06f)
                    lineTo(cx + w * 0.06f, y)
                    lineTo(cx, y + w * 0.06f)
                    lineTo(cx - w * 0.06f, y)
                    close()
                }
                drawPath(diamond, color, style = Fill)
            }
        }
    }

    @Composable
    override fun ContentCopy(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val gStroke = gothicStroke(w)
            
            // Back sheet
            drawRect(color, Offset(w * 0.28f, w * 0.28f), Size(w * 0.55f, w * 0.62f), style = gStroke)
            
            // Front sheet
            drawRect(color, Offset(w * 0.15f, w * 0.10f), Size(w * 0.55f, w * 0.62f), style = gStroke)
            
            // Small bat emblem on front sheet
            drawGothicBatWing(Offset(w * 0.7f, w * 0.15f), w * 0.12f, color.copy(alpha = 0.5f))
        }
    }

    @Composable
    override fun Refresh(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val gStroke = gothicStroke(w)
            
            // Arc with gothic arrowhead
            drawArc(color, startAngle = 30f, sweepAngle = 280f, useCenter = false,
                topLeft = Offset(w * 0.15f, w * 0.15f), size = Size(w * 0.70f, w * 0.70f),
                style = gStroke)
            
            // Arrowhead at end of arc
            val arrow = Path().apply {
                moveTo(w * 0.62f, w * 0.12f)
                lineTo(w * 0.78f, w * 0.25f)
                lineTo(w * 0.55f, w * 0.28f)
                close()
            }
            drawPath(arrow, color, style = Fill)
            
            // Thorn ornament
            drawGothicThorn(Offset(w*0.3f, w*0.15f), Offset(w*0.7f, w*0.15f), w*0.04f, color.copy(alpha = 0.4f))
        }
    }

    @Composable
    override fun ViewAgenda(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            // This icon builds its own miter-joined stroke instead of using gothicStroke, so its
            // line width stays fixed at 0.05w.
            val gStroke = Stroke(width = w * 0.05f, join = StrokeJoin.Miter)
            // Upper panel with a cross
            run {
                // The rectangle's height of 0.32w equals bot - top, so bot only gives the lower
                // end of the vertical bar, 0.08w above the frame.
                val top = w * 0.10f; val bot = w * 0.42f; val l = w*0.14f
                drawRect(color, Offset(l, top), Size(w*0.72f, w*0.32f), style = gStroke)
                drawLine(color, Offset(w*0.5f, top + w*0.06f), Offset(w*0.5f, bot - 0.08f * w), strokeWidth = w*0.025f)
                drawLine(color, Offset(w*0.38f, top + w*0.14f), Offset(w*0.62f, top + w*0.14f), strokeWidth = w*0.025f)
            }
            // Lower panel with a cross
            run {
                // This block repeats the upper panel with everything shifted down by 0.48w.
                // Changes to one panel have to be copied to the other.
                val top = w * 0.58f; val bot = w * 0.90f; val l = w*0.14f
                drawRect(color, Offset(l, top), Size(w*0.72f, w*0.32f), style = gStroke)
                drawLine(color, Offset(w*0.5f, top + w*0.06f), Offset(w*0.5f, bot - 0.08f * w), strokeWidth = w*0.025f)
                drawLine(color, Offset(w*0.38f, top + w*0.14f), Offset(w*0.62f, top + w*0.14f), strokeWidth = w*0.025f)
            }
        }
    }

    @Composable
    override fun GridView(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val centers = listOf(
                Offset(w * 0.30f, w * 0.30f), Offset(w * 0.70f, w * 0.30f),
                Offset(w * 0.30f, w * 0.70f), Offset(w * 0.70f, w * 0.70f)
            )
            val r = w * 0.12f
            centers.forEach { center ->
                val diamond = Path().apply {
                    moveTo(center.x, center.y - r)
                    lineTo(center.x + r, center.y)
                    lineTo(center.x, center.y + r)
                    lineTo(center.x - r, center.y)
                    close()
                }
                // Each diamond gets a new Stroke with a miter join so its four points stay sharp.
                drawPath(diamond, color, style = Stroke(width = w * 0.045f, join = StrokeJoin.Miter))
            }
            // Each connector runs from 0.42w to 0.58w, which is the tip of one diamond (0.30 +
            // 0.12) to the facing tip of the next (0.70 − 0.12), so the lines meet the outlines
            // exactly.
            drawLine(color, Offset(w*0.30f, w*0.42f), Offset(w*0.30f, w*0.58f), strokeWidth = w*0.025f)
            drawLine(color, Offset(w*0.70f, w*0.42f), Offset(w*0.70f, w*0.58f), strokeWidth = w*0.025f)
            drawLine(color, Offset(w*0.42f, w*0.30f), Offset(w*0.58f, w*0.30f), strokeWidth = w*0.025f)
            drawLine(color, Offset(w*0.42f, w*0.70f), Offset(w*0.58f, w*0.70f), strokeWidth = w*0.025f)
        }
    }

    @Composable
    override fun Apps(modifier: Modifier, color: Color) {
        Canvas(modifier = modifier.size(24.dp)) {
            val w = size.minDimension
            val spacing = w / 4f
            val r = w * 0.06f
            for (row in 0 until 3) {
                for (col in 0 until 3) {
                    // Centres fall at (index + 1) × w/4, which is 0.25w, 0.5w and 0.75w. At w =
                    // 48px that is 12, 24 and 36px, leaving equal margins on all sides.
                    val cx = col * spacing + spacing
                    val cy = row * spacing + spacing
                    val diamond = Path().apply {
                        moveTo(cx, cy - r)
                        lineTo(cx + r, cy)
                        lineTo(cx, cy + r)
                        lineTo(cx - r, cy)
                        close()
                    }
                    drawPath(diamond, color, style = Fill)
                }
            }
        }
    }
}
