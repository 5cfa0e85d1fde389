/*
 * Renders skinned composables under Robolectric's native graphics mode and compares captured
 * pixels to check that drawing really happens. `frame()` draws the root view into an ARGB bitmap
 * and returns its pixels, so tests can check for any visible pixel or compare two frames. With the
 * main clock stopped, frames taken after set advances show whether animations move or stay still.
 * One test swaps in a custom tab indicator through `LocalLolitaSkin` to check where the bottom bar
 * places it.
 */
package com.galnetor.app.ui.theme

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galnetor.app.ui.theme.skin.animation.LocalIsListScrolling
import com.galnetor.app.ui.theme.skin.animation.SkinBackgroundAnimation
import com.galnetor.app.ui.theme.skin.animation.SkinTransitionOverlay
import com.galnetor.app.ui.theme.skin.icon.IconKey
import com.galnetor.app.ui.theme.skin.icon.SkinIcon
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.navigation.compose.rememberNavController
import com.galnetor.app.LolitaBottomBar
import com.galnetor.app.ui.navigation.Screen
import com.galnetor.app.ui.theme.skin.animation.SkinAnimationProvider
import com.galnetor.app.ui.theme.skin.animation.TabSwitchAnimationSpec

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkinRenderingTest {
    @get:Rule
    val rule = createComposeRule()

    private fun frame(): IntArray {
        // The root view is reached through the semantics root's `ViewRootForTest`, so the whole
        // window is captured.
        val view = (rule.onRoot().fetchSemanticsNode().root as ViewRootForTest).view.rootView
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The view is drawn on the UI thread into an ARGB_8888 bitmap, so the alpha channel is
        // kept for the checks below.
        rule.runOnUiThread { view.draw(Canvas(bmp)) }
        return IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Test
    fun everyIconKeyDrawsUnderEverySkin() {
        val skin = mutableStateOf(SkinType.DEFAULT)
        rule.setContent {
            LolitaTheme(skin.value) {
                // With 24 dp icons in a 240 dp wide row, ten icons fit on each line, so all keys
                // stay within the captured view.
                FlowRow(Modifier.width(240.dp)) { IconKey.entries.forEach { SkinIcon(it, Modifier.size(24.dp)) } }
            }
        }
        SkinType.entries.forEach { type ->
            skin.value = type
            rule.waitForIdle()
            // A pixel with a non-zero alpha byte means something visible was drawn under this
            // skin.
            assertTrue("$type drew nothing", frame().any { it ushr 24 != 0 })
        }
    }

    @Test
    fun selectedTabGetsTheSkinsSelectedIndicator() {
        val base = skinConfigFor(SkinType.DEFAULT)
        // Delegates every animation setting to the default skin except the tab switch, which gets
        // a zero-length tween and an 8 dp indicator carrying a test tag.
        val animations = object : SkinAnimationProvider by base.animations {
            override val tabSwitchAnimation = TabSwitchAnimationSpec(tween(0), { Modifier }, { Box(Modifier.size(8.dp).testTag("indicator")) })
        }
        rule.setContent {
            CompositionLocalProvider(LocalLolitaSkin provides base.copy(animations = animations)) {
                // The Stats route is given as the current destination, so the Stats tab is the
                // selected one.
                LolitaBottomBar(Screen.Stats.route, rememberNavController())
            }
        }
        // The unmerged tree is searched so the tagged box is found inside the tab; `single()`
        // requires exactly one indicator.
        val indicator = rule.onAllNodesWithTag("indicator", useUnmergedTree = true).fetchSemanticsNodes().single().boundsInRoot.center
        // The indicator's center must fall within the bounds of the selected tab.
        assertTrue(rule.onNode(isSelected()).fetchSemanticsNode().boundsInRoot.contains(indicator))
    }

    @Test
    fun backgroundParticlesStopWhileAListScrolls() {
        lateinit var scrolling: MutableState<Boolean>
        rule.mainClock.autoAdvance = false
        rule.setContent {
            LolitaTheme(SkinType.DEFAULT) {
                // Captures the scrolling flag the theme provides, so the test can act as if a list
                // were scrolling.
                scrolling = LocalIsListScrolling.current
                Column { SkinBackgroundAnimation(Modifier.size(200.dp)) }
            }
        }
        rule.mainClock.advanceTimeBy(200)
        val moving = frame()
        rule.mainClock.advanceTimeBy(200)
        // Two frames 200 ms apart must differ while nothing scrolls.
        assertFalse("particles did not move", moving.contentEquals(frame()))

        rule.runOnUiThread { scrolling.value = true }
        // After 100 ms to settle once scrolling starts, two frames 500 ms apart must be
        // pixel-identical.
        rule.mainClock.advanceTimeBy(100)
        val frozen = frame()
        rule.mainClock.advanceTimeBy(500)
        assertTrue("particles moved while scrolling", frozen.contentEquals(frame()))
    }

    @Test
    fun classicSkinTransitionSweepsAcrossTheScreen() {
        val skin = mutableStateOf(SkinType.DEFAULT)
        rule.mainClock.autoAdvance = false
        rule.setContent { LolitaTheme(skin.value) { Box(Modifier.size(200.dp)) { SkinTransitionOverlay(skin.value) } } }
        // Switching to the classic skin starts the transition; frames 100 and 200 ms into it must
        // differ.
        rule.runOnUiThread { skin.value = SkinType.CLASSIC }
        rule.mainClock.advanceTimeBy(100)
        val early = frame()
        rule.mainClock.advanceTimeBy(100)
        assertFalse("the overlay did not move", early.contentEquals(frame()))
    }
}
