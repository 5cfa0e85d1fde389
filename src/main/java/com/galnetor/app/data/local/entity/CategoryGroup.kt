package com.galnetor.app.data.local.entity

/**
 * Category group type.
 */
enum class CategoryGroup {
    /**
     * CLOTHING is the group a new Category gets when none is given.
     */
    CLOTHING,
    ACCESSORY
}
