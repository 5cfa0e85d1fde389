package com.galnetor.app.data.local.entity

/** A payment joined with its price and item (PaymentDao_Impl reads it by position). */
data class PaymentWithItemInfo(
    val paymentId: Long,
    val amount: Double,
    val dueDate: Long,
    val isPaid: Boolean,
    val paidDate: Long?,
    val priceId: Long,
    val priceType: PriceType,
    val itemName: String?,
    val itemId: Long
)
