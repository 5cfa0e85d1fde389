/*
 * Renders the coordinate detail destination from the coordinate id in the back stack entry,
 * popping the stack on back or after deletion and pushing the edit or item detail route for the
 * chosen id.
 */
package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.coordinate.CoordinateDetailScreen

internal fun CoordinateDetailRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = route@{ backStackEntry ->
    val coordinateId = backStackEntry.arguments?.getLong("coordinateId") ?: return@route
    CoordinateDetailScreen(
        coordinateId = coordinateId,
        onNavigateBack = { navController.popBackStack() },
        onNavigateToEdit = { id -> navController.navigate(Screen.CoordinateEdit.createRoute(id)) },
        onDeleted = { navController.popBackStack() },
        onNavigateToItem = { id -> navController.navigate(Screen.ItemDetail.createRoute(id)) },
    )
}
