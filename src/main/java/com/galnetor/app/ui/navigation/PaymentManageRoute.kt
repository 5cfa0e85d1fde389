/*
 * Navigation entry for one price's payment list, taking priceId from the back-stack arguments.
 */
package com.galnetor.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galnetor.app.ui.screen.price.PaymentManageScreen

internal fun PaymentManageRoute(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    // Nothing is rendered without an arguments bundle. A missing priceId key reads as 0.
    backStackEntry.arguments?.let { bundle ->
        val priceId = bundle.getLong("priceId")

        // onAddEditPayment forwards the paymentId it gets; PaymentEdit.createRoute writes a null
        // as 0, which PaymentEditRoute reads back as null for a new payment.
        PaymentManageScreen(
            priceId = priceId,
            onNavigateBack = { navController.popBackStack() },
            onAddEditPayment = { paymentId ->
                navController.navigate(Screen.PaymentEdit.createRoute(priceId, paymentId))
            }
        )
    }
}
