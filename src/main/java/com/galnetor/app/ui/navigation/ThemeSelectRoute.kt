/*
 * Supplies composable content for theme selection: ThemeSelectScreen, with back popping the stack.
 */
package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.settings.ThemeSelectScreen

/**
 * No route arguments are read, so the entry parameter goes unused.
 */
internal fun ThemeSelectRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    ThemeSelectScreen(
        onBack = { navController.popBackStack() },
    )
}
