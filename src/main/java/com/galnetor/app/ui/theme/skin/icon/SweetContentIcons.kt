/*
 * Draws the "sweet" skin's content icons, overriding the BaseContentIcons members one icon per
 * function, each as a Canvas with 24.dp appended to the caller's modifier. Every coordinate is a
 * fraction of s, the canvas's smaller side, so each icon scales with its size and stays in the
 * top-left s-by-s square. Outlines use the stroke returned by sweetStroke(s), and the
 * drawSweetHeart, drawSweetBow and drawSweetPetal helpers add the decorative accents. The
 * functions share no state, so they can be called in any order.
 */
package com.galnetor.app.ui.theme.skin.icon

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.minDimension
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.dp

/**
 * Sweet icon set — soft, rounded shapes with heart accents.
 */
internal class SweetContentIcons : BaseContentIcons() {

    @Composable
    override fun Star(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        // Example: if s is 48 px, the vertex at 0.62s lands at 29.76 px.
        val s = size.minDimension
        val c = Offset(s / 2f, s / 2f)
        val p = Path()
        // 5-pointed star
        p.moveTo(c.x, s * 0.10f)
        // The ten vertices alternate between outer tips and inner corners, clockwise from the top
        // tip, and close() joins the last inner corner back to the top.
        p.lineTo(s * 0.62f, s * 0.38f)
        p.lineTo(s * 0.92f, s * 0.38f)
        p.lineTo(s * 0.68f, s * 0.58f)
        p.lineTo(s * 0.78f, s * 0.88f)
        p.lineTo(c.x, s * 0.70f)
        p.lineTo(s * 0.22f, s * 0.88f)
        p.lineTo(s * 0.32f, s * 0.58f)
        p.lineTo(s * 0.08f, s * 0.38f)
        p.lineTo(s * 0.38f, s * 0.38f)
        p.close()
        drawPath(p, color, style = Fill)
        // Tiny sparkle dots
        drawCircle(color.copy(alpha = 0.4f), s * 0.03f, Offset(s * 0.82f, s * 0.18f))
        drawCircle(color.copy(alpha = 0.3f), s * 0.02f, Offset(s * 0.88f, s * 0.25f))
    }

    @Composable
    override fun StarBorder(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val s = size.minDimension
        val sk = sweetStroke(s)
        val p = Path()
        // These are the same ten vertices as Star, with 0.5 written in place of c.x. Keep the two
        // lists in step so the filled and outlined stars line up.
        p.moveTo(s * 0.5f, s * 0.10f)
        p.lineTo(s * 0.62f, s * 0.38f)
        p.lineTo(s * 0.92f, s * 0.38f)
        p.lineTo(s * 0.68f, s * 0.58f)
        p.lineTo(s * 0.78f, s * 0.88f)
        p.lineTo(s * 0.50f, s * 0.70f)
        p.lineTo(s * 0.22f, s * 0.88f)
        p.lineTo(s * 0.32f, s * 0.58f)
        p.lineTo(s * 0.08f, s * 0.38f)
        p.lineTo(s * 0.38f, s * 0.38f)
        p.close()
        drawPath(p, color, style = sk)
    }

    @Composable
    override fun Image(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val s = size.minDimension
        val sk = sweetStroke(s)
        // Rounded frame
        drawRoundRect(color, Offset(s * 0.12f, s * 0.18f), Size(s * 0.76f, s * 0.64f), CornerRadius(s * 0.1f), style = sk)
        // Soft mountain
        val m = Path()
        // The path is left open so the stroke draws only the ridge and no base line along the
        // frame's bottom edge.
        m.moveTo(s * 0.2f, s * 0.7f)
        m.lineTo(s * 0.4f, s * 0.45f)
        m.lineTo(s * 0.55f, s * 0.58f)
        m.lineTo(s * 0.7f, s * 0.38f)
        m.lineTo(s * 0.85f, s * 0.7f)
        drawPath(m, color, style = sk)
        // Sun with heart shape
        drawSweetHeart(Offset(s * 0.3f, s * 0.35f), s * 0.06f, color)
    }

    @Composable
    override fun Camera(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val s = size.minDimension
        val sk = sweetStroke(s)
        // Rounded camera body
        drawRoundRect(color, Offset(s * 0.1f, s * 0.28f), Size(s * 0.8f, s * 0.55f), CornerRadius(s * 0.08f), style = sk)
        // Lens trapezoid
        val lens = Path()
        // This open trapezoid rests on the body's top edge at y = 0.28s, so the body's stroke
        // forms its base.
        lens.moveTo(s * 0.35f, s * 0.28f)
        lens.lineTo(s * 0.4f, s * 0.18f)
        lens.lineTo(s * 0.6f, s * 0.18f)
        lens.lineTo(s * 0.65f, s * 0.28f)
        drawPath(lens, color, style = sk)
        // Lens circle
        drawCircle(color, s * 0.14f, Offset(s * 0.5f, s * 0.55f), style = sk)
        // Heart in lens center
        drawSweetHeart(Offset(s * 0.5f, s * 0.55f), s * 0.06f, color)
    }

    @Composable
    override fun AddPhoto(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val s = size.minDimension
        val sk = sweetStroke(s)
        // Rounded photo frame
        drawRoundRect(color, Offset(s * 0.05f, s * 0.2f), Size(s * 0.65f, s * 0.6f), CornerRadius(s * 0.08f), style = sk)
        // Puffy plus
        drawLine(color, Offset(s * 0.78f, s * 0.35f), Offset(s * 0.78f, s * 0.65f), s * 0.07f, StrokeCap.Round)
        drawLine(color, Offset(s * 0.63f, s * 0.5f), Offset(s * 0.93f, s * 0.5f), s * 0.07f, StrokeCap.Round)
        // Small bow
        drawSweetBow(Offset(s * 0.78f, s * 0.35f), s * 0.06f, color.copy(alpha = 0.5f))
    }

    @Composable
    override fun Link(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val s = size.minDimension
        val sk = sweetStroke(s)
        // Soft chain links — rounded
        drawArc(color, 150f, 180f, false, Offset(s * 0.15f, s * 0.25f), Size(s * 0.35f, s * 0.5f), style = sk)
        drawArc(color, -30f, 180f, false, Offset(s * 0.5f, s * 0.25f), Size(s * 0.35f, s * 0.5f), style = sk)
        drawLine(color, Offset(s * 0.4f, s * 0.5f), Offset(s * 0.6f, s * 0.5f), s * 0.06f, StrokeCap.Round)
        // Heart at center of link
        drawSweetHeart(Offset(s * 0.5f, s * 0.5f), s * 0.05f, color.copy(alpha = 0.4f))
    }

    @Composable
    override fun LinkOff(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val s = size.minDimension
        val sk = sweetStroke(s)
        // Broken chain links
        drawArc(color, 150f, 180f, false, Offset(s * 0.1f, s * 0.25f), Size(s * 0.35f, s * 0.5f), style = sk)
        drawArc(color, -30f, 180f, false, Offset(s * 0.55f, s * 0.25f), Size(s * 0.35f, s * 0.5f), style = sk)
        // Slash
        drawLine(color, Offset(s * 0.2f, s * 0.8f), Offset(s * 0.8f, s * 0.2f), s * 0.06f, StrokeCap.Round)
    }

    @Composable
    override fun Palette(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val s = size.minDimension
        val sk = sweetStroke(s)
        // Soft dome
        val dome = Path()
        // The four cubics end back at the starting point (0.5s, 0.1s), so the outline closes
        // without close(). The third curve dips inward to form the thumb notch.
        dome.moveTo(s * 0.5f, s * 0.1f)
        dome.cubicTo(s * 0.15f, s * 0.1f, s * 0.05f, s * 0.5f, s * 0.25f, s * 0.8f)
        dome.cubicTo(s * 0.35f, s * 0.92f, s * 0.55f, s * 0.85f, s * 0.5f, s * 0.7f)
        dome.cubicTo(s * 0.45f, s * 0.55f, s * 0.65f, s * 0.5f, s * 0.7f, s * 0.6f)
        dome.cubicTo(s * 0.85f, s * 0.75f, s * 0.95f, s * 0.4f, s * 0.5f, s * 0.1f)
        drawPath(dome, color, style = sk)
        // Color hearts
        drawSweetHeart(Offset(s * 0.3f, s * 0.4f), s * 0.04f, color)
        drawSweetHeart(Offset(s * 0.45f, s * 0.3f), s * 0.04f, color.copy(alpha = 0.7f))
        drawSweetHeart(Offset(s * 0.6f, s * 0.35f), s * 0.04f, color.copy(alpha = 0.5f))
    }

    @Composable
    override fun FileOpen(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val s = size.minDimension
        val sk = sweetStroke(s)
        // Rounded folder with tab
        val folder = Path()
        // The outline runs down the left side, across the rounded bottom corners, up the right
        // side, left along the tab base at y = 0.38s, and up the slanted tab edge to x = 0.42s.
        // close() then draws the tab's top back to the start.
        folder.moveTo(s * 0.1f, s * 0.25f)
        folder.lineTo(s * 0.1f, s * 0.8f)
        folder.quadraticBezierTo(s * 0.1f, s * 0.85f, s * 0.15f, s * 0.85f)
        folder.lineTo(s * 0.85f, s * 0.85f)
        folder.quadraticBezierTo(s * 0.9f, s * 0.85f, s * 0.9f, s * 0.8f)
        folder.lineTo(s * 0.9f, s * 0.38f)
        folder.lineTo(s * 0.5f, s * 0.38f)
        folder.lineTo(s * 0.42f, s * 0.25f)
        folder.close()
        drawPath(folder, color, style = sk)
        // Decorative bow
        drawSweetBow(Offset(s * 0.46f, s * 0.38f), s * 0.08f, color.copy(alpha = 0.5f))
    }

    @Composable
    override fun CalendarMonth(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val s = size.minDimension
        val sk = sweetStroke(s)
        // Rounded calendar
        drawRoundRect(color, Offset(s * 0.12f, s * 0.2f), Size(s * 0.76f, s * 0.68f), CornerRadius(s * 0.08f), style = sk)
        // Below the top edge at 0.2s, this line marks off the header. The two ring lines run from
        // 0.12s to 0.28s, so they cross the top edge.
        drawLine(color, Offset(s * 0.12f, s * 0.38f), Offset(s * 0.88f, s * 0.38f), s * 0.06f, StrokeCap.Round)
        drawLine(color, Offset(s * 0.35f, s * 0.12f), Offset(s * 0.35f, s * 0.28f), s * 0.06f, StrokeCap.Round)
        drawLine(color, Offset(s * 0.65f, s * 0.12f), Offset(s * 0.65f, s * 0.28f), s * 0.06f, StrokeCap.Round)
        // Heart stamp
        drawSweetHeart(Offset(s * 0.5f, s * 0.6f), s * 0.1f, color)
    }

    @Composable
    override fun Notifications(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val s = size.minDimension
        val sk = sweetStroke(s)
        val p = Path()
        // The first subpath is the short knob above the bell. The second moveTo starts the bell
        // body, so close() returns to (0.25s, 0.6s), not to the knob.
        p.moveTo(s * 0.5f, s * 0.1f); p.lineTo(s * 0.5f, s * 0.18f)
        p.moveTo(s * 0.25f, s * 0.6f)
        p.cubicTo(s * 0.25f, s * 0.3f, s * 0.35f, s * 0.18f, s * 0.5f, s * 0.18f)
        p.cubicTo(s * 0.65f, s * 0.18f, s * 0.75f, s * 0.3f, s * 0.75f, s * 0.6f)
        p.lineTo(s * 0.82f, s * 0.72f); p.lineTo(s * 0.18f, s * 0.72f); p.close()
        drawPath(p, color, style = sk)
        // Sweeping 180° clockwise from 3 o'clock draws the lower half of the oval, giving the
        // clapper under the rim at 0.72s.
        drawArc(color, 0f, 180f, false, Offset(s * 0.4f, s * 0.75f), Size(s * 0.2f, s * 0.15f), style = sk)
        // Bow at top
        drawSweetBow(Offset(s * 0.5f, s * 0.18f), s * 0.08f, color.copy(alpha = 0.6f))
    }

    @Composable
    override fun AttachMoney(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val s = size.minDimension
        val sk = sweetStroke(s)
        drawLine(color, Offset(s * 0.5f, s * 0.1f), Offset(s * 0.5f, s * 0.9f), s * 0.06f, StrokeCap.Round)
        // Soft S
        val p = Path()
        // The three cubics trace the S from its upper-right end to its lower-left end. The path
        // stays open, and the vertical bar through x = 0.5s completes the dollar sign.
        p.moveTo(s * 0.68f, s * 0.3f)
        p.cubicTo(s * 0.65f, s * 0.2f, s * 0.35f, s * 0.2f, s * 0.32f, s * 0.35f)
        p.cubicTo(s * 0.3f, s * 0.48f, s * 0.7f, s * 0.52f, s * 0.68f, s * 0.65f)
        p.cubicTo(s * 0.65f, s * 0.8f, s * 0.35f, s * 0.8f, s * 0.32f, s * 0.7f)
        drawPath(p, color, style = sk)
        // Petal accent
        drawSweetPetal(Offset(s * 0.75f, s * 0.2f), s * 0.06f, 30f, color)
    }

    @Composable
    override fun Category(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val s = size.minDimension
        val sk = sweetStroke(s)
        // Here p is a Float padding, not a Path. There are three paddings and two cells across, so
        // cell = (s − 3p)/2 = 0.41s. For s = 100: p = 6, cell = 41, and the cells start at 6 and
        // 53, so each ends 6 short of the edge (53 + 41 = 94).
        val p = s * 0.06f; val cell = (s - p * 3) / 2f
        val offsets = listOf(
            Offset(p, p), Offset(p * 2 + cell, p),
            Offset(p, p * 2 + cell), Offset(p * 2 + cell, p * 2 + cell)
        )
        // The frames and hearts are drawn in separate loops, so every heart is painted over all
        // four frames.
        offsets.forEach { off ->
            drawRoundRect(color, off, Size(cell, cell), CornerRadius(p), style = sk)
        }
        // Tiny heart in center of each cell
        offsets.forEach { off ->
            drawSweetHeart(Offset(off.x + cell / 2f, off.y + cell / 2f), cell * 0.18f, color.copy(alpha = 0.5f))
        }
    }

    @Composable
    override fun Location(modifier: Modifier, color: Color) = Canvas(modifier.size(24.dp)) {
        val s = size.minDimension
        val sk = sweetStroke(s)
        val p = Path()
        // The walls are left open at the top, and the roof's ends at y = 0.48s reach below the
        // wall tops at 0.45s so the two strokes overlap. The eaves extend from 0.12s to 0.88s,
        // past the walls at 0.2s and 0.8s.
        p.moveTo(s * 0.2f, s * 0.45f)
        p.lineTo(s * 0.2f, s * 0.85f)
        p.lineTo(s * 0.8f, s * 0.85f)
        p.lineTo(s * 0.8f, s * 0.45f)
        drawPath(p, color, style = sk)
        // Soft triangle roof
        val r = Path()
        r.moveTo(s * 0.12f, s * 0.48f)
        r.lineTo(s * 0.5f, s * 0.15f)
        r.lineTo(s * 0.88f, s * 0.48f)
        drawPath(r, color, style = sk)
        // Heart inside the house
        drawSweetHeart(Offset(s * 0.5f, s * 0.6f), s * 0.12f, color.copy(alpha = 0.6f))
    }
}
