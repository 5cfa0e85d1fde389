/*
 * Builds the item detail destination: it reads the item id from the entry's arguments and maps the
 * screen's callbacks to navigation, popping the stack on back and pushing edit, price, or
 * recommendation routes.
 */
package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.item.ItemDetailScreen

// Item detail; renders nothing when the entry has no arguments
internal fun ItemDetailRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = route@{ backStackEntry ->
    val itemId = backStackEntry.arguments?.getLong("itemId") ?: return@route
    // If arguments exist but lack "itemId", Bundle.getLong returns 0, so the screen gets id 0. The
    // price callback reuses this itemId, while edit and recommendation use the id the screen
    // passes.
    ItemDetailScreen(
        itemId = itemId,
        onNavigateBack = { navController.popBackStack() },
        onNavigateToEdit = { id ->
            navController.navigate(Screen.ItemEdit.createRoute(id))
        },
        onNavigateToPriceManage = {
            navController.navigate(Screen.PriceManage.createRoute(itemId))
        },
        onNavigateToRecommendation = { id ->
            navController.navigate(Screen.Recommendation.createRoute(id))
        }
    )
}
