package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.item.FilteredItemListScreen

/** The items behind a statistic; the three arguments arrive decoded. */
internal fun FilteredItemListRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val args = backStackEntry.arguments
    FilteredItemListScreen(
        filterType = args?.getString("filterType").orEmpty(),
        filterValue = args?.getString("filterValue").orEmpty(),
        title = args?.getString("title").orEmpty(),
        onBack = { navController.popBackStack() },
        onItemClick = { id -> navController.navigate(Screen.ItemDetail.createRoute(id)) }
    )
}
