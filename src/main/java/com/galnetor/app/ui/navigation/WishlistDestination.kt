package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.item.WishlistScreen

internal class WishlistDestination(
    private val navController: NavHostController
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        WishlistScreen(
            onItemClick = { itemId -> navController.navigate(Screen.ItemDetail.createRoute(itemId)) },
            onMarkAsBought = { itemId ->
                navController.navigate(Screen.ItemEdit.createRoute(itemId, "WISHED"))
            }
        )
    }
}
