/*
 * Renders the coordinate edit destination and pops the back stack on back or after a save.
 */
package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.coordinate.CoordinateEditScreen

/**
 * A zero id, which getLong also returns for a missing key, reaches the screen as null.
 */
internal fun CoordinateEditRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val coordinateId = backStackEntry.arguments?.getLong("coordinateId")?.takeIf { it != 0L }
    CoordinateEditScreen(
        coordinateId = coordinateId,
        onNavigateBack = { navController.popBackStack() },
        onSaved = { navController.popBackStack() }
    )
}
