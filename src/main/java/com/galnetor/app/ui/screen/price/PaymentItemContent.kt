/*
 * Fills a lazy list with one payment card per item and wires each card's buttons to the view
 * model, a pending-delete state and edit navigation.
 */
package com.galnetor.app.ui.screen.price

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.galnetor.app.data.local.entity.Payment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun LazyListScope.PaymentItemContent(
    items: List<Payment>,
    coroutineScope: CoroutineScope,
    viewModel: PaymentManageViewModel,
    onNavigateToPaymentEdit: (Long) -> Unit,
    paymentToDelete: MutableState<Payment?>,
) {
    // Rows are keyed by payment id, so ids must be unique in the list, and the content type is
    // always null.
    items(
        count = items.size,
        key = PaymentItemKey({ it.id }, items),
        contentType = PaymentItemContentType(DefaultContentType, items),
    ) { index ->
        val payment = items[index]
        // Delete only stores the payment in paymentToDelete and removes nothing itself.
        PaymentCard(
            payment = payment,
            onMarkPaidClick = { coroutineScope.launch { viewModel.markAsPaid(payment) } },
            onDeleteClick = { paymentToDelete.value = payment },
            onEditClick = { onNavigateToPaymentEdit(payment.id) },
        )
    }
}
