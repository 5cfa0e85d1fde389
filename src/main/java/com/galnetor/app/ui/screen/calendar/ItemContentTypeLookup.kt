/*
 * Turns a per-payment content-type function into a lookup by list index.
 */
package com.galnetor.app.ui.screen.calendar

import com.galnetor.app.data.local.entity.PaymentWithItemInfo

// 按下标取出条目并计算其 contentType
class ItemContentTypeLookup(
    private val contentType: (PaymentWithItemInfo) -> Any?,
    private val items: List<PaymentWithItemInfo>
) : (Int) -> Any? {
    /**
     * An index outside items throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
