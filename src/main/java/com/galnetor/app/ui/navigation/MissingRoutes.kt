package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.item.FilteredItemListScreen
import com.galnetor.app.ui.screen.item.ItemEditScreen
import com.galnetor.app.ui.screen.price.PriceManageScreen

/** Item editor; an itemId of 0 is a new item, an empty defaultStatus none. */
internal fun ItemEditRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    ItemEditScreen(
        itemId = backStackEntry.arguments?.getLong("itemId")?.takeIf { it != 0L },
        defaultStatus = backStackEntry.arguments?.getString("defaultStatus")?.takeIf { it.isNotEmpty() },
        onBack = { navController.popBackStack() },
        onSaved = { navController.popBackStack() }
    )
}

/** An item's prices; adding or editing one and opening its payments push on top. */
internal fun PriceManageRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val itemId = backStackEntry.arguments?.getLong("itemId")
    if (itemId != null) {
        PriceManageScreen(
            itemId = itemId,
            onNavigateBack = { navController.popBackStack() },
            onAddEditPrice = { priceId -> navController.navigate(Screen.PriceEdit.createRoute(itemId, priceId)) },
            onManagePayments = { priceId -> navController.navigate(Screen.PaymentManage.createRoute(priceId)) }
        )
    }
}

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
