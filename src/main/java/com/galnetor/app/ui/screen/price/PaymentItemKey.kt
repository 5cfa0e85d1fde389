package com.galnetor.app.ui.screen.price

import com.galnetor.app.data.local.entity.Payment

/**
 * Composes the per-item LazyList `key` lambda: `{ index -> keySelector(items[index]) }`.
 */
internal class PaymentItemKey(
    private val key: (Payment) -> Any,
    private val items: List<Payment>,
) : (Int) -> Any {
    /**
     * Index must fall within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
