package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.price.PaymentEditScreen

internal fun PaymentEditRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // Nothing is rendered when the entry has no arguments bundle.
    backStackEntry.arguments?.let { bundle ->
        val priceId = bundle.getLong("priceId")
        // Zero stands for no payment and is passed as null, so the editor then gets only
        // priceId.
        val paymentId = bundle.getLong("paymentId")

        PaymentEditScreen(
            priceId = priceId,
            paymentId = if (paymentId == 0L) null else paymentId,
            onNavigateBack = { navController.popBackStack() },
            onSaved = { navController.popBackStack() }
        )
    }
}
