package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.item.ItemEditScreen

/** Item editor; an itemId of 0 is a new item, an empty defaultStatus none. */
internal fun ItemEditRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    ItemEditScreen(
        itemId = backStackEntry.arguments?.getLong("itemId")?.takeIf { it != 0L },
        defaultStatus = backStackEntry.arguments?.getString("defaultStatus")?.takeIf { it.isNotEmpty() },
        onBack = { navController.popBackStack() },
        onSaved = { navController.popBackStack() }
    )
}
