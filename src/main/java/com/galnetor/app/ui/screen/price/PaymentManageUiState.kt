package com.galnetor.app.ui.screen.price

import com.galnetor.app.data.local.entity.Payment

/**
 * Immutable snapshot of the Price 管理 list screen.
 *
 * Carries the visible [payments], aggregate amounts for the summary card,
 * and loading/error flags.
 */
data class PaymentManageUiState(
    val payments: List<Payment> = emptyList(),
    val totalPrice: Double = 0.0,
    val paidAmount: Double = 0.0,
    val unpaidAmount: Double = 0.0,
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
)
