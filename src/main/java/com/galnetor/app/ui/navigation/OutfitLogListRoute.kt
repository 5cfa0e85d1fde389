/*
 * Renders the outfit log list and pushes the detail or edit route for the id the list reports.
 */
package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.outfit.OutfitLogListScreen

/**
 * This lambda ignores the back stack entry, since the list reads no route arguments.
 */
internal fun OutfitLogListRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    OutfitLogListScreen(
        onNavigateToDetail = { id -> navController.navigate(Screen.OutfitLogDetail.createRoute(id)) },
        onNavigateToEdit = { id -> navController.navigate(Screen.OutfitLogEdit.createRoute(id)) }
    )
}
