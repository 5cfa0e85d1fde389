/*
 * Draws a set of 24 dp content icons, each an override of BaseContentIcons that paints vector
 * shapes on a Compose Canvas. Every icon works the same way: it takes the smaller canvas side as
 * w, gives each coordinate as a fraction of w, and draws with the caller's color, sometimes made
 * translucent with copy(alpha). Outlines use the style returned by gothicStroke(w), so line weight
 * scales with the icon, and solid parts use Fill. Small ornaments come from drawGothicCross and
 * drawGothicBatWing, which several icons place by centre offset and a length in pixels. No state
 * is kept between calls, so icons can be drawn in any order.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.dp

/**
 * Content icon set for Gothic Lolita (哥特萝莉) theme.
 * Dark, ornate style with gothic cross, bat wing, heavy strokes and pointed shapes.
 */
internal class GothicContentIcons : BaseContentIcons() {

    @Composable
    override fun Star(modifier: Modifier, color: Color) {
        // Canvas gets 24 dp through size(); a size set earlier in the caller's modifier chain
        // constrains it first, so caller sizing wins over this default.
        Canvas(modifier.size(24.dp)) {
            // minDimension keeps the drawing square and fully visible on a non-square canvas; all
            // fractions below are of this one length.
            val w = size.minDimension
            // Ornate star with pointed tips and concave notches
            val path = Path().apply {
                // Ten vertices alternate between outer tips and inner notches, starting at the top
                // tip; at w = 24 the top tip sits at y = 1.92 px.
                moveTo(w * 0.5f, w * 0.08f)
                lineTo(w * 0.62f, w * 0.38f); lineTo(w * 0.95f, w * 0.38f)
                lineTo(w * 0.68f, w * 0.58f); lineTo(w * 0.80f, w * 0.92f)
                lineTo(w * 0.5f, w * 0.72f); lineTo(w * 0.20f, w * 0.92f)
                lineTo(w * 0.32f, w * 0.58f); lineTo(w * 0.05f, w * 0.38f)
                lineTo(w * 0.38f, w * 0.38f); close()
            }
            // Filled version of the shape; StarBorder repeats the same ten points, so edits to one
            // path must be copied to the other or the two states will not line up.
            drawPath(path, color, style = Fill)
        }
    }

    @Composable
    override fun StarBorder(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            // gothicStroke result is passed as the draw style, so the outline is stroked rather
            // than filled.
            val w = size.minDimension; val sw = gothicStroke(w)
            val path = Path().apply {
                moveTo(w * 0.5f, w * 0.08f)
                lineTo(w * 0.62f, w * 0.38f); lineTo(w * 0.95f, w * 0.38f)
                lineTo(w * 0.68f, w * 0.58f); lineTo(w * 0.80f, w * 0.92f)
                lineTo(w * 0.5f, w * 0.72f); lineTo(w * 0.20f, w * 0.92f)
                lineTo(w * 0.32f, w * 0.58f); lineTo(w * 0.05f, w * 0.38f)
                lineTo(w * 0.38f, w * 0.38f); close()
            }
            drawPath(path, color, style = sw)
        }
    }

    @Composable
    override fun Image(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val w = size.minDimension; val sw = gothicStroke(w)
            val pad = w * 0.1f
            // With pad = 0.1w the frame runs from x = 0.1w to 0.9w and from y = 0.15w to 0.85w,
            // e.g. 2.4 to 21.6 px at w = 24.
            drawRect(color, Offset(pad, w * 0.15f), Size(w - pad * 2, w * 0.70f), style = sw)
            // Mountain
            val mtn = Path().apply {
                // Open path with no close(), so only the ridge line is drawn and no baseline joins
                // its two ends.
                moveTo(w * 0.15f, w * 0.72f); lineTo(w * 0.35f, w * 0.45f)
                lineTo(w * 0.50f, w * 0.58f); lineTo(w * 0.70f, w * 0.35f)
                lineTo(w * 0.88f, w * 0.72f)
            }
            drawPath(mtn, color, style = sw)
            // Gothic cross as "sun"
            drawGothicCross(Offset(w * 0.28f, w * 0.32f), w * 0.05f, color)
        }
    }

    @Composable
    override fun Camera(modifier: Modifier, color: Color) {
        // Bat-featured camera
        Canvas(modifier.size(24.dp)) {
            val w = size.minDimension; val sw = gothicStroke(w)
            val bodyY = w * 0.28f
            // Body spans y = 0.28w to 0.83w; bodyY is reused below so the viewfinder sits exactly
            // on the top edge.
            drawRect(color, Offset(w * 0.08f, bodyY), Size(w * 0.84f, w * 0.55f), style = sw)
            // Viewfinder pentaprism
            val pent = Path().apply {
                // Open trapezoid whose two bottom ends land on the body's top edge, so no extra
                // line is drawn across the body.
                moveTo(w * 0.35f, bodyY); lineTo(w * 0.40f, w * 0.15f)
                lineTo(w * 0.60f, w * 0.15f); lineTo(w * 0.65f, bodyY)
            }
            drawPath(pent, color, style = sw)
            // Lens front
            drawCircle(color, w * 0.14f, Offset(w * 0.5f, w * 0.55f), style = sw)
            // Gothic bat wing decorations on camera body sides
            drawGothicBatWing(Offset(w * 0.36f, w * 0.55f), span = w * 0.12f, color = color.copy(alpha = 0.4f), flipX = true)
            // Lens radius 0.14w around x = 0.5w puts its edges at 0.36w and 0.64w, which are the
            // wing anchors; the left wing uses flipX = true so the pair mirror each other, and 0.4
            // alpha keeps them behind the main lines.
            drawGothicBatWing(Offset(w * 0.64f, w * 0.55f), span = w * 0.12f, color = color.copy(alpha = 0.4f), flipX = false)
        }
    }

    @Composable
    override fun AddPhoto(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val w = size.minDimension; val sw = gothicStroke(w)
            // Frame is shifted left to x = 0.05w..0.67w, leaving room for the plus sign on the
            // right.
            drawRect(color, Offset(w * 0.05f, w * 0.20f), Size(w * 0.62f, w * 0.60f), style = sw)
            // The plus is centred at (0.80w, 0.50w); its horizontal bar starts at 0.62w, so it
            // overlaps the frame's right edge by 0.05w.
            drawLine(color, Offset(w * 0.80f, w * 0.32f), Offset(w * 0.80f, w * 0.68f), w * 0.05f)
            drawLine(color, Offset(w * 0.62f, w * 0.50f), Offset(w * 0.95f, w * 0.50f), w * 0.05f)
        }
    }

    @Composable
    override fun Link(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val w = size.minDimension; val sw = gothicStroke(w)
            // Two rectangular chain links
            val l1 = Path().apply {
                // Left link spans x = 0.15w..0.45w and right link 0.55w..0.85w, leaving a 0.1w gap
                // between them.
                moveTo(w * 0.15f, w * 0.35f); lineTo(w * 0.15f, w * 0.65f)
                lineTo(w * 0.45f, w * 0.65f); lineTo(w * 0.45f, w * 0.35f); close()
            }
            val l2 = Path().apply {
                moveTo(w * 0.55f, w * 0.35f); lineTo(w * 0.55f, w * 0.65f)
                lineTo(w * 0.85f, w * 0.65f); lineTo(w * 0.85f, w * 0.35f); close()
            }
            drawPath(l1, color, style = sw); drawPath(l2, color, style = sw)
            // Connecting bar at junction
            drawLine(color, Offset(w * 0.42f, w * 0.50f), Offset(w * 0.58f, w * 0.50f), w * 0.05f)
        }
    }

    @Composable
    override fun LinkOff(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val w = size.minDimension; val sw = gothicStroke(w)
            val l1 = Path().apply {
                // Links are pushed outward compared with Link, leaving a 0.2w gap and no
                // connecting bar, so the broken state is clear.
                moveTo(w * 0.10f, w * 0.35f); lineTo(w * 0.10f, w * 0.65f)
                lineTo(w * 0.40f, w * 0.65f); lineTo(w * 0.40f, w * 0.35f); close()
            }
            val l2 = Path().apply {
                moveTo(w * 0.60f, w * 0.35f); lineTo(w * 0.60f, w * 0.65f)
                lineTo(w * 0.90f, w * 0.65f); lineTo(w * 0.90f, w * 0.35f); close()
            }
            drawPath(l1, color, style = sw); drawPath(l2, color, style = sw)
            // Strike-through
            drawLine(color, Offset(w * 0.20f, w * 0.82f), Offset(w * 0.80f, w * 0.18f), w * 0.05f)
        }
    }

    @Composable
    override fun Palette(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val w = size.minDimension; val sw = gothicStroke(w)
            val path = Path().apply {
                // Four cubic curves trace the palette outline and end back at the start point
                // (0.5w, 0.1w) without close(); the third curve dips inward to form the thumb
                // hole.
                moveTo(w * 0.5f, w * 0.1f)
                cubicTo(w * 0.15f, w * 0.1f, w * 0.05f, w * 0.5f, w * 0.25f, w * 0.8f)
                cubicTo(w * 0.35f, w * 0.92f, w * 0.55f, w * 0.85f, w * 0.5f, w * 0.7f)
                cubicTo(w * 0.45f, w * 0.55f, w * 0.65f, w * 0.5f, w * 0.7f, w * 0.6f)
                cubicTo(w * 0.85f, w * 0.75f, w * 0.95f, w * 0.4f, w * 0.5f, w * 0.1f)
            }
            drawPath(path, color, style = sw)
            // Three small crosses act as paint spots, each with length 0.04w, placed along the
            // upper part of the palette.
            drawGothicCross(Offset(w * 0.32f, w * 0.38f), w * 0.04f, color)
            drawGothicCross(Offset(w * 0.48f, w * 0.28f), w * 0.04f, color)
            drawGothicCross(Offset(w * 0.62f, w * 0.35f), w * 0.04f, color)
        }
    }

    @Composable
    override fun FileOpen(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val w = size.minDimension; val sw = gothicStroke(w)
            val p = Path().apply {
                // Closed rectangle for the sheet, from 0.15w to 0.85w wide and 0.12w to 0.88w
                // tall.
                moveTo(w * 0.15f, w * 0.12f); lineTo(w * 0.15f, w * 0.88f)
                lineTo(w * 0.85f, w * 0.88f); lineTo(w * 0.85f, w * 0.12f); close()
            }
            drawPath(p, color, style = sw)
            // Thin rule at y = 0.80w marks a bottom band inside the sheet.
            drawLine(color, Offset(w * 0.15f, w * 0.80f), Offset(w * 0.85f, w * 0.80f), w * 0.04f)
            // Gothic cross marking
            drawGothicCross(Offset(w * 0.5f, w * 0.45f), w * 0.10f, color)
        }
    }

    @Composable
    override fun CalendarMonth(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val w = size.minDimension; val sw = gothicStroke(w)
            // p serves both as side padding and as the top y of the binder rings, so changing it
            // moves both.
            val p = w * 0.12f
            drawRect(color, Offset(p, w * 0.20f), Size(w - p * 2, w * 0.68f), style = sw)
            drawLine(color, Offset(p, w * 0.38f), Offset(w - p, w * 0.38f), w * 0.04f)
            // Rings run from y = 0.12w to 0.28w and cross the body's top edge at 0.20w, so they
            // appear to pass through it.
            drawLine(color, Offset(w * 0.35f, p), Offset(w * 0.35f, w * 0.28f), w * 0.05f)
            drawLine(color, Offset(w * 0.65f, p), Offset(w * 0.65f, w * 0.28f), w * 0.05f)
            // Oval date mark in center
            val q = Path().apply {
                // The oval is 0.2w wide and 0.3w tall and sits below the header line at 0.38w.
                addOval(Rect(w * 0.40f, w * 0.48f, w * 0.60f, w * 0.78f))
            }
            drawPath(q, color, style = sw)
        }
    }

    @Composable
    override fun Notifications(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val w = size.minDimension; val sw = gothicStroke(w)
            // Gothic bell with bar top
            val bell = Path().apply {
                // Bell sides rise from y = 0.62w to a crown at 0.15w, then flare out to a rim at
                // 0.72w that is wider than the body (0.18w..0.82w).
                moveTo(w * 0.25f, w * 0.62f)
                cubicTo(w * 0.25f, w * 0.30f, w * 0.35f, w * 0.15f, w * 0.5f, w * 0.15f)
                cubicTo(w * 0.65f, w * 0.15f, w * 0.75f, w * 0.30f, w * 0.75f, w * 0.62f)
                lineTo(w * 0.82f, w * 0.72f); lineTo(w * 0.18f, w * 0.72f); close()
            }
            drawPath(bell, color, style = sw)
            drawLine(color, Offset(w * 0.5f, w * 0.08f), Offset(w * 0.5f, w * 0.15f), w * 0.04f)
            // Start angle 0 with a 180 degree sweep draws the lower half of the oval, and
            // useCenter = false leaves it open; the box (0.40w, 0.75w) sized 0.20w by 0.15w
            // centres the clapper under the rim.
            drawArc(color, 0f, 180f, false, Offset(w * 0.40f, w * 0.75f), Size(w * 0.20f, w * 0.15f), style = sw)
            // Bat wings at the top of the bell
            drawGothicBatWing(Offset(w * 0.5f, w * 0.08f), span = w * 0.10f, color = color.copy(alpha = 0.5f), flipX = false)
            drawGothicBatWing(Offset(w * 0.5f, w * 0.08f), span = w * 0.10f, color = color.copy(alpha = 0.5f), flipX = true)
        }
    }

    @Composable
    override fun AttachMoney(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val w = size.minDimension; val sw = gothicStroke(w)
            // Vertical bar runs nearly the full height, from 0.08w to 0.92w, behind the S curve.
            drawLine(color, Offset(w * 0.5f, w * 0.08f), Offset(w * 0.5f, w * 0.92f), w * 0.05f)
            val s = Path().apply {
                // Three cubic segments draw an open S from upper right (0.68w, 0.28w) to lower
                // left (0.32w, 0.72w); the middle segment crosses the bar.
                moveTo(w * 0.68f, w * 0.28f)
                cubicTo(w * 0.65f, w * 0.18f, w * 0.35f, w * 0.18f, w * 0.32f, w * 0.33f)
                cubicTo(w * 0.30f, w * 0.46f, w * 0.70f, w * 0.54f, w * 0.68f, w * 0.67f)
                cubicTo(w * 0.65f, w * 0.82f, w * 0.35f, w * 0.82f, w * 0.32f, w * 0.72f)
            }
            drawPath(s, color, style = sw)
        }
    }

    @Composable
    override fun Category(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val w = size.minDimension; val sw = gothicStroke(w)
            // Three gaps and two cells fill w exactly: at w = 24, gap = 1.44 and cell = (24 -
            // 4.32) / 2 = 9.84, so the second column starts at 12.72 and ends at 22.56, leaving a
            // final 1.44 gap.
            val gap = w * 0.06f; val cell = (w - gap * 3) / 2f
            val offsets = listOf(
                Offset(gap, gap), Offset(gap * 2 + cell, gap),
                Offset(gap, gap * 2 + cell), Offset(gap * 2 + cell, gap * 2 + cell)
            )
            offsets.forEach { off ->
                drawRect(color, off, Size(cell, cell), style = sw)
            }
            // Second pass runs after all outlines, so each diamond is painted over its cell
            // outline.
            offsets.forEach { off ->
                // Fill with small diamond (gothic rhombus)
                val cx = off.x + cell / 2; val cy = off.y + cell / 2; val s = cell * 0.2f
                // Diamond half-diagonal s is 0.2 of the cell, about 1.97 px at w = 24, centred in
                // the cell.
                val d = Path().apply {
                    moveTo(cx, cy - s); lineTo(cx + s, cy); lineTo(cx, cy + s); lineTo(cx - s, cy); close()
                }
                drawPath(d, color, style = Fill)
            }
        }
    }

    @Composable
    override fun Location(modifier: Modifier, color: Color) {
        Canvas(modifier.size(24.dp)) {
            val w = size.minDimension; val sw = gothicStroke(w)
            // Gothic church steeple marker
            drawRect(color, Offset(w * 0.30f, w * 0.40f), Size(w * 0.40f, w * 0.48f), style = sw)
            val spire = Path().apply {
                moveTo(w * 0.25f, w * 0.42f); lineTo(w * 0.5f, w * 0.10f)
                lineTo(w * 0.75f, w * 0.42f)
            }
            drawPath(spire, color, style = sw)
            // Cross on top
            drawLine(color, Offset(w * 0.5f, w * 0.06f), Offset(w * 0.5f, w * 0.18f), sw.width)
            drawLine(color, Offset(w * 0.44f, w * 0.11f), Offset(w * 0.56f, w * 0.11f), sw.width)
            // Arched door
            val pt = Path().apply {
                // Door is an open path: two jambs joined by a quadratic arch whose control point
                // at y = 0.48w peaks it above the 0.55w springing line, and its bottom at 0.70w
                // stops short of the body's base at 0.88w.
                moveTo(w * 0.42f, w * 0.70f); lineTo(w * 0.42f, w * 0.55f)
                quadraticBezierTo(w * 0.50f, w * 0.48f, w * 0.58f, w * 0.55f)
                lineTo(w * 0.58f, w * 0.70f)
            }
            drawPath(pt, color, style = sw)
        }
    }
}
