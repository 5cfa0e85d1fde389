/*
 * Draws the skins' background particles. DriftParticle holds shared state: position, alpha, size,
 * rotation and a velocity drawn at reset. update moves the particle by velocity × elapsed ms and
 * wraps it to the opposite edge once it is fully off the canvas. Each subclass only chooses its
 * ranges and draws itself at (x, y) with the current alpha, radius and rotation. reset must run
 * before the first update, because until then the velocity and size are zero.
 */
package com.galnetor.app.ui.theme.skin.animation.particles

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import com.galnetor.app.ui.theme.skin.animation.AmbientParticle
import kotlin.math.abs
import kotlin.random.Random

/**
 * A particle that drifts at a steady velocity (px per ms, drawn from the ranges) and re-enters
 * from the opposite edge once it has left the canvas.
 */
abstract class DriftParticle(
    private val velocityX: ClosedFloatingPointRange<Float>,
    private val velocityY: ClosedFloatingPointRange<Float>,
    private val sizeRange: ClosedFloatingPointRange<Float>,
    private val alphaRange: ClosedFloatingPointRange<Float>,
    private val spin: Float = 0f,
) : AmbientParticle() {
    /**
     * Position and alpha are public through AmbientParticle; the drawing code reads them each
     * frame.
     */
    override var x = 0f
    override var y = 0f
    override var alpha = 0f
    /**
     * Subclasses read radius and rotation to draw, but only this class changes them.
     */
    protected var radius = 0f
    protected var rotation = 0f
    private var vx = 0f
    private var vy = 0f

    /**
     * Picks uniformly within the range. A single-point or reversed range returns start instead of
     * failing.
     */
    private fun ClosedFloatingPointRange<Float>.random() =
        if (endInclusive > start) start + Random.nextFloat() * (endInclusive - start) else start

    /**
     * Scatters the particle anywhere on the canvas, not at an edge, so a fresh field looks already
     * under way.
     */
    override fun reset(width: Float, height: Float) {
        x = (0f..width).random()
        y = (0f..height).random()
        vx = velocityX.random()
        vy = velocityY.random()
        radius = sizeRange.random()
        alpha = alphaRange.random()
        rotation = (0f..360f).random()
    }

    override fun update(deltaMs: Long, width: Float, height: Float) {
        // Velocity is in px per ms. At vy = -0.04 and a 16 ms frame, the particle rises 0.64 px.
        x += vx * deltaMs
        y += vy * deltaMs
        // spin is in degrees per ms, so 0.05 turns the particle 50° each second.
        rotation += spin * deltaMs
        // The radius margin lets the particle leave the canvas completely before it wraps, so it
        // never vanishes in view.
        if (x < -radius || x > width + radius || y < -radius || y > height + radius) reenter(width, height)
    }

    /** Puts the particle just outside the edge it travels away from, so it drifts back in. */
    private fun reenter(width: Float, height: Float) {
        // Wraps along the dominant axis. With vx 0.01 and vy -0.05 the particle moves mostly
        // upward, so it reappears below the bottom edge at a random x. Equal speeds count as
        // vertical.
        if (abs(vy) >= abs(vx)) {
            x = (0f..width).random()
            y = if (vy < 0) height + radius else -radius
        } else {
            x = if (vx < 0) width + radius else -radius
            y = (0f..height).random()
        }
    }
}

/**
 * Alternates 2 × points vertices between the outer radius and 45% of it, stepping π/points each
 * time and starting at -π/2, so the first tip points straight up. With points = 2 the result is a
 * four-vertex diamond.
 */
private fun star(center: Offset, outer: Float, points: Int) = Path().apply {
    for (i in 0 until points * 2) {
        val r = if (i % 2 == 0) outer else outer * 0.45f
        val a = Math.PI * i / points - Math.PI / 2
        val p = Offset(center.x + r * kotlin.math.cos(a).toFloat(), center.y + r * kotlin.math.sin(a).toFloat())
        if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y)
    }
    close()
}

private val SweetPink = Color(0xFFFF91A4)
private val Gold = Color(0xFFD4AF37)
private val Sea = Color(0xFF87CEEB)
private val NavyBlue = Color(0xFF1A3A6B)

/** Rising pink bubble rings. */
class SweetBubbleParticle : DriftParticle(-0.01f..0.01f, -0.06f..-0.02f, 6f..16f, 0.2f..0.5f) {
    // Draws an outline ring, not a filled disc.
    override fun DrawScope.draw() = drawCircle(SweetPink.copy(alpha = alpha), radius, Offset(x, y), style = Stroke(2f))
}

/** Falling, turning petals. */
class SweetPetalParticle : DriftParticle(-0.02f..0.02f, 0.02f..0.05f, 6f..12f, 0.25f..0.5f, spin = 0.05f) {
    /**
     * rotate pivots on the particle's own centre, so it turns in place. The oval is radius wide
     * and twice that tall, centred on (x, y).
     */
    override fun DrawScope.draw() = rotate(rotation, Offset(x, y)) {
        drawOval(Color(0xFFFFB6C1).copy(alpha = alpha), Offset(x - radius / 2, y - radius), Size(radius, radius * 2))
    }
}

/** Slow twinkling stars. */
class SweetStarParticle : DriftParticle(-0.005f..0.005f, -0.01f..0.01f, 4f..8f, 0.3f..0.7f) {
    override fun DrawScope.draw() = drawPath(star(Offset(x, y), radius, 5), Color(0xFFFFD6E7).copy(alpha = alpha))
}

/** Slow grey smoke puffs drifting upward. */
class GothicSmokeParticle : DriftParticle(-0.01f..0.01f, -0.015f..-0.005f, 30f..60f, 0.05f..0.15f) {
    override fun DrawScope.draw() = drawCircle(Color(0xFF555555).copy(alpha = alpha), radius, Offset(x, y))
}

/** Rising blood-red embers. */
class GothicEmberParticle : DriftParticle(-0.01f..0.01f, -0.05f..-0.02f, 2f..4f, 0.4f..0.8f) {
    override fun DrawScope.draw() = drawCircle(Color(0xFFB22222).copy(alpha = alpha), radius, Offset(x, y))
}

/** Clouds drifting sideways. */
class ChineseCloudParticle : DriftParticle(0.01f..0.03f, -0.002f..0.002f, 20f..36f, 0.1f..0.25f) {
    /**
     * Two overlapping outlined circles, offset left and up-right, form one cloud.
     */
    override fun DrawScope.draw() {
        val c = Color(0xFF1A1A2E).copy(alpha = alpha)
        drawCircle(c, radius * 0.6f, Offset(x - radius * 0.5f, y), style = Stroke(2f))
        drawCircle(c, radius * 0.7f, Offset(x + radius * 0.3f, y - radius * 0.2f), style = Stroke(2f))
    }
}

/** Falling five-petal plum blossoms. */
class ChinesePlumBlossomParticle : DriftParticle(-0.015f..0.015f, 0.02f..0.04f, 5f..9f, 0.3f..0.6f, spin = 0.03f) {
    override fun DrawScope.draw() = rotate(rotation, Offset(x, y)) {
        // Five petals 72° apart, each centred one radius from the middle with 0.55 × radius size,
        // so neighbouring petals overlap.
        repeat(5) { i ->
            val a = Math.toRadians(72.0 * i)
            val petal = Offset(x + radius * kotlin.math.cos(a).toFloat(), y + radius * kotlin.math.sin(a).toFloat())
            drawCircle(Color(0xFFE34234).copy(alpha = alpha), radius * 0.55f, petal)
        }
    }
}

/** Gold four-point sparkles. */
class ClassicSparkleParticle : DriftParticle(-0.005f..0.005f, -0.02f..-0.005f, 4f..8f, 0.3f..0.7f) {
    /**
     * A four-point star of two-point-per-quarter tips gives the sparkle shape.
     */
    override fun DrawScope.draw() = drawPath(star(Offset(x, y), radius, 4), Gold.copy(alpha = alpha))
}

/** Slowly turning diamonds. */
class ClassicDiamondParticle : DriftParticle(-0.01f..0.01f, 0.01f..0.025f, 5f..9f, 0.2f..0.45f, spin = 0.04f) {
    override fun DrawScope.draw() = rotate(rotation, Offset(x, y)) {
        // star with two points yields a rhombus, drawn here as an outline.
        drawPath(star(Offset(x, y), radius, 2), Color(0xFF722F37).copy(alpha = alpha), style = Stroke(1.5f))
    }
}

/** Sinking anchors, rocking as they go. */
class NavyAnchorParticle : DriftParticle(-0.005f..0.005f, 0.01f..0.02f, 8f..14f, 0.15f..0.35f, spin = 0.02f) {
    /**
     * Turns at a sixth of its accumulated rotation, so the anchor swings far slower than its spin
     * suggests.
     */
    override fun DrawScope.draw() = rotate(rotation / 6f, Offset(x, y)) {
        val c = NavyBlue.copy(alpha = alpha)
        // The shank first, then the crossbar a quarter of the height from the top.
        drawLine(c, Offset(x, y - radius), Offset(x, y + radius), 2f)
        drawLine(c, Offset(x - radius / 2, y - radius / 2), Offset(x + radius / 2, y - radius / 2), 2f)
        // Sweeping from 0° to 180° draws the lower half of the oval, making the anchor's curved
        // arms below the centre.
        drawArc(c, 0f, 180f, false, Offset(x - radius * 0.8f, y), Size(radius * 1.6f, radius * 1.2f), style = Stroke(2f))
    }
}

/** Drifting rope knots. */
class NavyRopeKnotParticle : DriftParticle(0.01f..0.02f, -0.005f..0.005f, 6f..10f, 0.15f..0.3f, spin = 0.03f) {
    /**
     * A thick outlined ring stands for the knot.
     */
    override fun DrawScope.draw() = drawCircle(Color(0xFFC8A165).copy(alpha = alpha), radius, Offset(x, y), style = Stroke(3f))
}

/** Rising sea bubbles. */
class NavyBubbleParticle : DriftParticle(-0.01f..0.01f, -0.05f..-0.02f, 3f..9f, 0.2f..0.5f) {
    override fun DrawScope.draw() = drawCircle(Sea.copy(alpha = alpha), radius, Offset(x, y), style = Stroke(1.5f))
}
