package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.settings.AttributeManageScreen

/**
 * ── 属性管理 ──
 */
internal fun AttributeManageRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // Each attribute screen is pushed on top of this one, so popping it returns here. onBack
    // removes this entry and goes back to whichever screen opened it.
    AttributeManageScreen(
        onBack = { navController.popBackStack() },
        onBrandManage = { navController.navigate(Screen.BrandManage.route) },
        onCategoryManage = { navController.navigate(Screen.CategoryManage.route) },
        onStyleManage = { navController.navigate(Screen.StyleManage.route) },
        onSeasonManage = { navController.navigate(Screen.SeasonManage.route) },
        onLocationManage = { navController.navigate(Screen.LocationManage.route) },
        onSourceManage = { navController.navigate(Screen.SourceManage.route) },
    )
}
