/*
 * Supplies composable content for the recommendation destination: RecommendationScreen gets the
 * route's itemId, back pops the stack and a picked item opens its detail route.
 */
package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.item.RecommendationScreen

/**
 * ── 穿搭推荐 ──
 */
internal fun RecommendationRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = route@{ backStackEntry ->
    val itemId = backStackEntry.arguments?.getLong("itemId") ?: return@route
    // Skipped entirely when the entry has no arguments bundle.
    RecommendationScreen(
        itemId = itemId,
        onBack = { navController.popBackStack() },
        onItemClick = { id -> navController.navigate(Screen.ItemDetail.createRoute(id)) },
    )
}
