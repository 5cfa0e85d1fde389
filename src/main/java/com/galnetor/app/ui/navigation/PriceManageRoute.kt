/*
 * Hooks the price list of one item into navigation.
 */
package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.price.PriceManageScreen

/** An item's prices; adding or editing one and opening its payments push on top. */
internal fun PriceManageRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val itemId = backStackEntry.arguments?.getLong("itemId")
    if (itemId != null) {
        // Shown only when arguments exist: getLong returns 0 for a missing key, so a null itemId
        // means no bundle. A null priceId from onAddEditPrice becomes priceId=0, which
        // PriceEditRoute hands on as null.
        PriceManageScreen(
            itemId = itemId,
            onNavigateBack = { navController.popBackStack() },
            onAddEditPrice = { priceId -> navController.navigate(Screen.PriceEdit.createRoute(itemId, priceId)) },
            onManagePayments = { priceId -> navController.navigate(Screen.PaymentManage.createRoute(priceId)) }
        )
    }
}
