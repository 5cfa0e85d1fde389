package com.galnetor.app.data.local.entity

/**
 * Item count per brand name
 */
data class BrandItemCount(
    val brandName: String,
    val itemCount: Int
)
