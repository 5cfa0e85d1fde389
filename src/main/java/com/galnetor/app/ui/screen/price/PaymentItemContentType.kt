/*
 * Adapts a per-payment content-type function to a lazy list's index-based lambda by indexing into
 * the captured list.
 */
package com.galnetor.app.ui.screen.price

import com.galnetor.app.data.local.entity.Payment

/**
 * Composes the per-item LazyList `contentType` lambda.
 */
internal class PaymentItemContentType(
    private val contentType: (Payment) -> Any?,
    private val items: List<Payment>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
