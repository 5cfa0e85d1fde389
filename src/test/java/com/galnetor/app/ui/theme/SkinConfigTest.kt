/*
 * Checks the skin configuration returned by `skinConfigFor`, the skin background particles and the
 * saving of the chosen skin. The first test maps each `SkinType` to its expected animation and
 * icon provider classes and spot-checks navigation settings and colors. The particle test runs
 * each particle through `reset` and `update` on a 500 by 500 canvas. The last test saves a skin
 * with one `AppPreferences` instance and reads it back with another.
 */
package com.galnetor.app.ui.theme

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.galnetor.app.data.AppPreferences
import com.galnetor.app.ui.theme.skin.animation.ChineseAnimationProvider
import com.galnetor.app.ui.theme.skin.animation.ClassicAnimationProvider
import com.galnetor.app.ui.theme.skin.animation.GothicAnimationProvider
import com.galnetor.app.ui.theme.skin.animation.NavyAnimationProvider
import com.galnetor.app.ui.theme.skin.animation.SweetAnimationProvider
import com.galnetor.app.ui.theme.skin.animation.particles.ChineseCloudParticle
import com.galnetor.app.ui.theme.skin.animation.particles.ChinesePlumBlossomParticle
import com.galnetor.app.ui.theme.skin.animation.particles.ClassicDiamondParticle
import com.galnetor.app.ui.theme.skin.animation.particles.ClassicSparkleParticle
import com.galnetor.app.ui.theme.skin.animation.particles.GothicEmberParticle
import com.galnetor.app.ui.theme.skin.animation.particles.GothicSmokeParticle
import com.galnetor.app.ui.theme.skin.animation.particles.NavyAnchorParticle
import com.galnetor.app.ui.theme.skin.animation.particles.NavyBubbleParticle
import com.galnetor.app.ui.theme.skin.animation.particles.NavyRopeKnotParticle
import com.galnetor.app.ui.theme.skin.animation.particles.SweetBubbleParticle
import com.galnetor.app.ui.theme.skin.animation.particles.SweetPetalParticle
import com.galnetor.app.ui.theme.skin.animation.particles.SweetStarParticle
import com.galnetor.app.ui.theme.skin.icon.ChineseIconProvider
import com.galnetor.app.ui.theme.skin.icon.ClassicIconProvider
import com.galnetor.app.ui.theme.skin.icon.GothicIconProvider
import com.galnetor.app.ui.theme.skin.icon.NavyIconProvider
import com.galnetor.app.ui.theme.skin.icon.SweetIconProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SkinConfigTest {
    @Test
    fun eachSkinTypeGetsItsOwnProvidersAndNavigation() {
        val expected = mapOf(
            SkinType.DEFAULT to (SweetAnimationProvider::class to SweetIconProvider::class),
            SkinType.GOTHIC to (GothicAnimationProvider::class to GothicIconProvider::class),
            SkinType.CHINESE to (ChineseAnimationProvider::class to ChineseIconProvider::class),
            SkinType.CLASSIC to (ClassicAnimationProvider::class to ClassicIconProvider::class),
            SkinType.NAVY to (NavyAnimationProvider::class to NavyIconProvider::class)
        )
        // Every enum entry is checked; an entry missing from the map makes `getValue` throw, so a
        // new skin fails here until it is added.
        SkinType.entries.forEach { type ->
            val config = skinConfigFor(type)
            assertEquals(type, config.skinType)
            assertEquals(expected.getValue(type).first, config.animations::class)
            assertEquals(expected.getValue(type).second, config.icons::class)
        }
        // Only the classic skin's navigation is checked for the border flag and a 380 ms duration.
        assertTrue(skinConfigFor(SkinType.CLASSIC).animations.navigation.hasClassicBorder)
        assertEquals(380, skinConfigFor(SkinType.CLASSIC).animations.navigation.durationMs)
        assertNotEquals(skinConfigFor(SkinType.GOTHIC).colorScheme.background, skinConfigFor(SkinType.DEFAULT).colorScheme.background)
    }

    @Test
    fun everyParticleMovesAndDriftsBackAfterLeavingTheCanvas() {
        val particles = listOf(
            SweetBubbleParticle(), SweetPetalParticle(), SweetStarParticle(), GothicSmokeParticle(),
            GothicEmberParticle(), ChineseCloudParticle(), ChinesePlumBlossomParticle(), ClassicSparkleParticle(),
            ClassicDiamondParticle(), NavyAnchorParticle(), NavyRopeKnotParticle(), NavyBubbleParticle()
        )
        particles.forEach { p ->
            p.reset(500f, 500f)
            val start = p.x to p.y
            p.update(16L, 500f, 500f)
            assertNotEquals(p::class.simpleName, start, p.x to p.y)

            // The particle is moved far outside the canvas; 101 updates of 16 ms later it must be
            // back within 70 px of the canvas edges, that is within -70 to 570 on both axes.
            p.x = 5_000f
            p.y = -5_000f
            p.update(16L, 500f, 500f)
            repeat(100) { p.update(16L, 500f, 500f) }
            assertTrue("${p::class.simpleName} at ${p.x},${p.y}", p.x in -70f..570f && p.y in -70f..570f)
        }
    }

    @Test
    fun chosenSkinIsReadBackAfterARestart() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Written by one instance and read by a new one, as a restart would.
        AppPreferences(context).setSkinType(SkinType.NAVY)
        assertEquals(SkinType.NAVY, AppPreferences(context).skinType.value)
    }
}
