/*
 * Renders the outfit log detail destination from the log id in the back stack entry, popping on
 * back and pushing the edit route or an item's detail route.
 */
package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.outfit.OutfitLogDetailScreen

internal fun OutfitLogDetailRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = route@{ backStackEntry ->
    val logId = backStackEntry.arguments?.getLong("logId") ?: return@route
    OutfitLogDetailScreen(
        logId = logId,
        onNavigateBack = { navController.popBackStack() },
        // Always edits the log shown on this screen
        onNavigateToEdit = { _ -> navController.navigate(Screen.OutfitLogEdit.createRoute(logId)) },
        onNavigateToItem = { id -> navController.navigate(Screen.ItemDetail.createRoute(id)) }
    )
}
