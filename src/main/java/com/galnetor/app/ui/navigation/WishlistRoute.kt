/*
 * Routes wishlist actions: an item tap opens its detail, and marking it bought opens the item
 * editor with status WISHED.
 */
package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.item.WishlistScreen

/**
 * The status string is passed literally and arrives in ItemEditRoute as a non-empty defaultStatus.
 */
internal fun WishlistRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    WishlistScreen(
        onItemClick = { itemId -> navController.navigate(Screen.ItemDetail.createRoute(itemId)) },
        onMarkAsBought = { itemId ->
            navController.navigate(Screen.ItemEdit.createRoute(itemId, "WISHED"))
        }
    )
}
