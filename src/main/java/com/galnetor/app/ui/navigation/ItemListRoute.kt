package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.item.ItemListScreen

/**
 * Maps each ItemListScreen callback to a navigate call. Every action pushes a new destination on
 * top of the list, and none of them pops the list itself.
 */
internal fun ItemListRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    ItemListScreen(
        onItemClick = { itemId -> navController.navigate(Screen.ItemDetail.createRoute(itemId)) },
        onEditItem = { itemId -> navController.navigate(Screen.ItemEdit.createRoute(itemId)) },
        onViewCoordinate = { coordId -> navController.navigate(Screen.CoordinateDetail.createRoute(coordId)) },
        onAddCoordinate = { navController.navigate(Screen.CoordinateEdit.createRoute(null)) },
        onEditCoordinate = { coordId -> navController.navigate(Screen.CoordinateEdit.createRoute(coordId)) },
        onQuickLog = { navController.navigate(Screen.QuickOutfitLog.route) },
        onLocationClick = { locationId -> navController.navigate(Screen.LocationDetail.createRoute(locationId)) },
        onNavigateToFilteredList = { filterType, filterValue, title ->
            navController.navigate(Screen.FilteredItemList.createRoute(filterType, filterValue, title))
        }
    )
}
