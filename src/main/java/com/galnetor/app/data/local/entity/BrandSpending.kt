package com.galnetor.app.data.local.entity

/**
 * Total spending per brand
 */
data class BrandSpending(
    val name: String,
    val totalSpending: Double
)
