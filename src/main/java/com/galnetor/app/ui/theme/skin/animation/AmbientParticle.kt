/*
 * Contract for a background particle with a position and alpha that subclasses reset within a
 * canvas size, update, and draw in a DrawScope.
 */
package com.galnetor.app.ui.theme.skin.animation

import androidx.compose.ui.graphics.drawscope.DrawScope

/** environment particles */
abstract class AmbientParticle {
    abstract var x: Float
    abstract var y: Float
    abstract var alpha: Float
    abstract fun reset(width: Float, height: Float)
    abstract fun update(deltaMs: Long, width: Float, height: Float)
    abstract fun DrawScope.draw()
}
