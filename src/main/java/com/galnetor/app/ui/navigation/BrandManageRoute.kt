package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.settings.BrandManageScreen

// Brand manage
internal fun BrandManageRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    // Back pops only this entry, returning to whichever screen navigated here. No result is
    // passed back.
    BrandManageScreen(onBack = { navController.popBackStack() })
}
