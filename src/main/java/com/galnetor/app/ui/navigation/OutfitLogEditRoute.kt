/*
 * Renders the outfit log edit destination and pops the back stack on back or after a save.
 */
package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.outfit.OutfitLogEditScreen

/**
 * getLong gives 0 for a missing key, and a zero log id is passed on as null.
 */
internal fun OutfitLogEditRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val logId = backStackEntry.arguments?.getLong("logId")?.takeIf { it != 0L }
    OutfitLogEditScreen(
        logId = logId,
        onNavigateBack = { navController.popBackStack() },
        onSaved = { navController.popBackStack() }
    )
}
