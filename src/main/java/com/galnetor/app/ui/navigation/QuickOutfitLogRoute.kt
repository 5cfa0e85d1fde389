package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.outfit.QuickOutfitLogScreen

/**
 * ── 快速记录穿搭 ──
 */
internal class QuickOutfitLogRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Back pops this entry. With no forward navigation here, leaving returns to the entry
        // beneath.
        QuickOutfitLogScreen(onBack = { navController.popBackStack() })
    }
}
