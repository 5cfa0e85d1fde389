/*
 * Supplies composable content for a location detail destination: LocationDetailScreen gets the
 * route's locationId, back pops the stack and a picked item opens its detail route.
 */
package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.item.LocationDetailScreen

/**
 * ── 位置管理 | 子界面 ──
 */
internal fun LocationDetailRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = route@{ backStackEntry ->
    val locationId = backStackEntry.arguments?.getLong("locationId") ?: return@route
    // If the entry has no arguments bundle, the lambda returns early and draws nothing.
    LocationDetailScreen(
        locationId = locationId,
        onBack = { navController.popBackStack() },
        onItemClick = { id -> navController.navigate(Screen.ItemDetail.createRoute(id)) },
    )
}
