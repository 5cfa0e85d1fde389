/*
 * Suspending wrapper that passes a payment deletion on to the view model.
 */
package com.galnetor.app.ui.screen.price

import com.galnetor.app.data.local.entity.Payment

internal suspend fun deletePaymentAction(viewModel: PaymentManageViewModel, payment: Payment) {
    viewModel.deletePayment(payment)
}
