/*
 * Passes the total, paid and unpaid amounts from the screen state to the stats card.
 */
package com.galnetor.app.ui.screen.price

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun PaymentStatsItem(uiState: State<PaymentManageUiState>) {
    // Reading value here makes this composable recompose when the state changes.
    PaymentStatsCard(
        totalPrice = uiState.value.totalPrice,
        paidAmount = uiState.value.paidAmount,
        unpaidAmount = uiState.value.unpaidAmount,
    )
}
