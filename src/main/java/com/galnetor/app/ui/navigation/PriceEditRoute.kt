package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.price.PriceEditScreen

internal fun PriceEditRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // Nothing is rendered when the entry has no arguments bundle.
    backStackEntry.arguments?.let { bundle ->
        val itemId = bundle.getLong("itemId")
        // Zero stands for no price and is handed on as null. Save and back both just pop this
        // screen.
        val priceId = bundle.getLong("priceId")

        PriceEditScreen(
            itemId = itemId,
            priceId = if (priceId == 0L) null else priceId,
            onNavigateBack = { navController.popBackStack() },
            onSaved = { navController.popBackStack() }
        )
    }
}
