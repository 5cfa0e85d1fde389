package com.galnetor.app.data.local.entity

/**
 * Total spending per category
 */
data class CategorySpending(
    val name: String,
    val totalSpending: Double
)
