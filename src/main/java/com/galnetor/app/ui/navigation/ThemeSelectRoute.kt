package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.settings.ThemeSelectScreen

/**
 * Wraps ThemeSelectScreen. Its only exit pops this entry off the shared back stack.
 */
internal class ThemeSelectRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        ThemeSelectScreen(
            onBack = { navController.popBackStack() },
        )
    }
}
