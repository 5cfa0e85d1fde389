/*
 * Builds one bundle per skin, holding motion, icons, colours and font, and installs the chosen
 * bundle into the composition. skinConfigFor maps a SkinType to a fresh LolitaSkinConfig.
 * LolitaTheme remembers that config for the current type and derives a Typography from its font.
 * It then provides the config through LocalLolitaSkin, together with a single scrolling flag
 * through LocalIsListScrolling, and wraps the content in a MaterialTheme that uses the skin's
 * colour scheme.
 */
package com.galnetor.app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.galnetor.app.R
import com.galnetor.app.ui.theme.skin.animation.BloodRed
import com.galnetor.app.ui.theme.skin.animation.ChineseAnimationProvider
import com.galnetor.app.ui.theme.skin.animation.ClassicAnimationProvider
import com.galnetor.app.ui.theme.skin.animation.GoldAccent
import com.galnetor.app.ui.theme.skin.animation.GothicAnimationProvider
import com.galnetor.app.ui.theme.skin.animation.InkBlack
import com.galnetor.app.ui.theme.skin.animation.LocalIsListScrolling
import com.galnetor.app.ui.theme.skin.animation.NavyAnimationProvider
import com.galnetor.app.ui.theme.skin.animation.SkinAnimationProvider
import com.galnetor.app.ui.theme.skin.animation.SkyBlue
import com.galnetor.app.ui.theme.skin.animation.SweetAnimationProvider
import com.galnetor.app.ui.theme.skin.animation.Vermillion
import com.galnetor.app.ui.theme.skin.animation.WineColor
import com.galnetor.app.ui.theme.skin.icon.ChineseIconProvider
import com.galnetor.app.ui.theme.skin.icon.ClassicIconProvider
import com.galnetor.app.ui.theme.skin.icon.GothicIconProvider
import com.galnetor.app.ui.theme.skin.icon.NavyIconProvider
import com.galnetor.app.ui.theme.skin.icon.SkinIconProvider
import com.galnetor.app.ui.theme.skin.icon.SweetIconProvider

/** One skin: its motion, icons, colours and font (null: the system font). */
data class LolitaSkinConfig(
    val skinType: SkinType,
    val animations: SkinAnimationProvider,
    val icons: SkinIconProvider,
    val colorScheme: ColorScheme,
    val fontFamily: FontFamily?
)

/**
 * This is a static local, so providing a different skin invalidates the whole provided content
 * rather than only the readers. That suits a value that changes only on a skin switch. Readers
 * with no LolitaTheme above them get a DEFAULT config from the factory.
 */
val LocalLolitaSkin = staticCompositionLocalOf { skinConfigFor(SkinType.DEFAULT) }

/**
 * Each call builds new provider instances, so callers should cache the result, as LolitaTheme does
 * with remember keyed on the type. The when must cover every SkinType, so adding a type forces a
 * new branch here.
 */
fun skinConfigFor(type: SkinType): LolitaSkinConfig = when (type) {
    SkinType.DEFAULT -> LolitaSkinConfig(
        type, SweetAnimationProvider(), SweetIconProvider(),
        lightColorScheme(
            primary = Pink600, onPrimary = White, primaryContainer = Pink100, secondary = Pink300,
            background = Pink30, surface = White, surfaceVariant = Pink50, onSurfaceVariant = Gray800
        ),
        FontFamily(Font(R.font.pacifico_regular))
    )
    // This is the only dark scheme. Any role left out, such as onBackground or onSurface, comes
    // from the dark defaults rather than the light defaults the other skins inherit.
    SkinType.GOTHIC -> LolitaSkinConfig(
        type, GothicAnimationProvider(), GothicIconProvider(),
        darkColorScheme(
            primary = Color(0xFFC62828), onPrimary = White, primaryContainer = BloodRed, secondary = Gray400,
            background = Color(0xFF121212), surface = Color(0xFF1E1E1E), surfaceVariant = Color(0xFF2C2C2C)
        ),
        FontFamily(Font(R.font.cinzel_regular))
    )
    // Only this skin sets onBackground and onSurface explicitly, so text on its warm background
    // uses InkBlack instead of the scheme's default on-colour.
    SkinType.CHINESE -> LolitaSkinConfig(
        type, ChineseAnimationProvider(), ChineseIconProvider(),
        lightColorScheme(
            primary = Vermillion, onPrimary = White, primaryContainer = Color(0xFFF8D8CF), secondary = InkBlack,
            background = Color(0xFFFAF6EE), onBackground = InkBlack, surface = Color(0xFFFFFCF5), onSurface = InkBlack,
            surfaceVariant = Color(0xFFEFE6D6)
        ),
        FontFamily(Font(R.font.noto_serif_sc_regular))
    )
    SkinType.CLASSIC -> LolitaSkinConfig(
        type, ClassicAnimationProvider(), ClassicIconProvider(),
        lightColorScheme(
            primary = WineColor, onPrimary = White, primaryContainer = Color(0xFFEBD5D7), secondary = GoldAccent,
            background = Color(0xFFFBF7F0), surface = Color(0xFFFFFDF8), surfaceVariant = Color(0xFFF1E7DA)
        ),
        FontFamily(Font(R.font.playfair_display_regular))
    )
    // A null font makes typographyWith return the stock Typography, so this skin uses the system
    // font.
    SkinType.NAVY -> LolitaSkinConfig(
        type, NavyAnimationProvider(), NavyIconProvider(),
        lightColorScheme(
            primary = Color(0xFF1A3A6B), onPrimary = White, primaryContainer = Color(0xFFD3E3F5), secondary = SkyBlue,
            background = Color(0xFFF4F8FC), surface = White, surfaceVariant = Color(0xFFE3EDF7)
        ),
        null
    )
}

/**
 * Copies each listed style with only its family swapped, so size, weight and spacing stay at the
 * Material defaults. A null font returns the defaults untouched.
 */
private fun typographyWith(font: FontFamily?): Typography {
    val base = Typography()
    if (font == null) return base
    return Typography(
        displayLarge = base.displayLarge.copy(fontFamily = font),
        displayMedium = base.displayMedium.copy(fontFamily = font),
        displaySmall = base.displaySmall.copy(fontFamily = font),
        headlineLarge = base.headlineLarge.copy(fontFamily = font),
        headlineMedium = base.headlineMedium.copy(fontFamily = font),
        headlineSmall = base.headlineSmall.copy(fontFamily = font),
        titleLarge = base.titleLarge.copy(fontFamily = font),
        titleMedium = base.titleMedium.copy(fontFamily = font),
        titleSmall = base.titleSmall.copy(fontFamily = font),
        bodyLarge = base.bodyLarge.copy(fontFamily = font),
        bodyMedium = base.bodyMedium.copy(fontFamily = font),
        bodySmall = base.bodySmall.copy(fontFamily = font),
        labelLarge = base.labelLarge.copy(fontFamily = font),
        labelMedium = base.labelMedium.copy(fontFamily = font),
        labelSmall = base.labelSmall.copy(fontFamily = font)
    )
}

/** Provides the skin of [skinType], the shared list-scrolling flag, and the skin's MaterialTheme. */
@Composable
fun LolitaTheme(skinType: SkinType, content: @Composable () -> Unit) {
    // Keyed on the type, so recompositions with the same skin reuse the same providers, while a
    // switch builds a fresh config.
    val skin = remember(skinType) { skinConfigFor(skinType) }
    // Keyed on the remembered config instance, which changes only when skinType does, so the style
    // copies run once per switch.
    val typography = remember(skin) { typographyWith(skin.fontFamily) }
    // Unkeyed, so this is one state object for the life of the theme and it survives skin
    // switches. Every list and background below reads and writes this same instance.
    val isListScrolling = remember { mutableStateOf(false) }
    CompositionLocalProvider(LocalLolitaSkin provides skin, LocalIsListScrolling provides isListScrolling) {
        // The Material colour scheme comes straight from the skin, so Material components follow a
        // switch without reading LocalLolitaSkin.
        MaterialTheme(colorScheme = skin.colorScheme, typography = typography, content = content)
    }
}
