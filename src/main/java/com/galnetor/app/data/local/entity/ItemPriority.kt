/*
 * Three priority levels for an item; Item defaults to MEDIUM.
 */
package com.galnetor.app.data.local.entity

enum class ItemPriority {
    HIGH,
    MEDIUM,
    LOW
}
