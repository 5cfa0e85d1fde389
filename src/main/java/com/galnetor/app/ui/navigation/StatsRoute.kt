package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.stats.StatsPageScreen

internal fun StatsRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    // The three filter values go to createRoute unchanged and in the order received; both
    // callbacks push over the stats page.
    StatsPageScreen(
        onNavigateToFilteredList = { filterType, filterValue, title ->
            navController.navigate(Screen.FilteredItemList.createRoute(filterType, filterValue, title))
        },
        onNavigateToDetail = { itemId -> navController.navigate(Screen.ItemDetail.createRoute(itemId)) }
    )
}
