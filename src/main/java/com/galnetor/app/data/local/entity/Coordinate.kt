package com.galnetor.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Coordinate - an outfit ensemble of related items
 */
@Entity(tableName = "coordinate")
data class Coordinate(
    val createdAt: Long = System.currentTimeMillis(),
    val description: String,
    val imageUrl: String? = null,
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val updatedAt: Long = System.currentTimeMillis()
)
