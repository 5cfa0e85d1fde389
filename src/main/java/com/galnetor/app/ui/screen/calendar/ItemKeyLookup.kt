/*
 * Turns a per-payment key function into a lookup by list index, whose result is never null.
 */
package com.galnetor.app.ui.screen.calendar

import com.galnetor.app.data.local.entity.PaymentWithItemInfo

// 按下标取出条目并计算其 key
class ItemKeyLookup(
    private val key: (PaymentWithItemInfo) -> Any,
    private val items: List<PaymentWithItemInfo>
) : (Int) -> Any {
    /**
     * An index outside items throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
