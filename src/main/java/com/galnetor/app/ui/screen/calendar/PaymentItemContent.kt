/*
 * Renders one payment card from the list by index, and gives it a mark-as-paid action only when
 * the payment is unpaid.
 */
package com.galnetor.app.ui.screen.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galnetor.app.data.local.entity.PaymentWithItemInfo

// 付款列表中的单条记录；未付款时提供标记为已付的回调
internal class PaymentItemContent(
    private val items: List<PaymentWithItemInfo>,
    private val viewModel: PaymentCalendarViewModel
) {
    @Composable
    fun Content(listScope: LazyItemScope, index: Int) {
        val payment = items[index]
        // Paid payments get a null callback, so their card offers no action.
        PaymentInfoCard(
            payment = payment,
            onMarkAsPaid = if (!payment.isPaid) { { viewModel.markAsPaid(payment) } } else null
        )
    }
}
