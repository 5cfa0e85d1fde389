/*
 * Room table of brands; its unique name index keeps each name to one row.
 */
package com.galnetor.app.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "brand",
    indices = [Index("name", unique = true)]
)
/**
 * An id of 0 lets Room generate the key on insert.
 */
data class Brand(
    val isPreset: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    val name: String,
    val logoUrl: String? = null,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
