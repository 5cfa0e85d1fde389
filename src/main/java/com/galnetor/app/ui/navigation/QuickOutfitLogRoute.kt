package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.outfit.QuickOutfitLogScreen

/**
 * ── 快速记录穿搭 ──
 */
internal fun QuickOutfitLogRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // Back pops this entry. With no forward navigation here, leaving returns to the entry
    // beneath.
    QuickOutfitLogScreen(onBack = { navController.popBackStack() })
}
