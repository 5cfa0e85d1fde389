package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.outfit.OutfitLogListScreen

class OutfitLogListRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // Both callbacks push on top of the list without popping it, so back returns here.
        OutfitLogListScreen(
            onNavigateToDetail = { id -> navController.navigate(Screen.OutfitLogDetail.createRoute(id)) },
            onNavigateToEdit = { id -> navController.navigate(Screen.OutfitLogEdit.createRoute(id)) }
        )
    }
}
