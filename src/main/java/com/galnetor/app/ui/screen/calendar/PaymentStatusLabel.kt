/*
 * Picks the status text and colour for a payment: paid comes before overdue, and overdue comes
 * before pending.
 */
package com.galnetor.app.ui.screen.calendar

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galnetor.app.data.local.entity.PaymentWithItemInfo

// PaymentInfoCard 中的付款状态标签
internal class PaymentStatusLabel(
    private val payment: PaymentWithItemInfo,
    private val isOverdue: Boolean
) {
    @Composable
    fun Content() {
        // Order matters: a paid payment shows 已付清 even when isOverdue is true.
        val statusText = when {
            payment.isPaid -> "已付清"
            isOverdue -> "已逾期"
            else -> "待付款"
        }

        // The colour uses the same order as the text, so the two always match.
        Text(
            text = statusText,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            style = MaterialTheme.typography.labelSmall,
            color = if (payment.isPaid) {
                Color(0xFF4CAF50) // 绿色
            } else if (isOverdue) {
                Color(0xFFD32F2F) // 红色
            } else {
                // A pending payment uses the theme's primary colour, so it changes with the app
                // theme.
                MaterialTheme.colorScheme.primary
            }
        )
    }
}
