package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.settings.CategoryManageScreen

// Category manage
internal fun CategoryManageRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    // Back pops only this entry, so the calling screen shows again. Nothing is handed back to
    // it.
    CategoryManageScreen(onBack = { navController.popBackStack() })
}
