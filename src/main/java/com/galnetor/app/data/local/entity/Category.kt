/*
 * Room table of categories whose unique index on name plus group lets a name repeat only across
 * groups.
 */
package com.galnetor.app.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "clothing_category",
    indices = [Index("name", "group", unique = true)]
)
/**
 * A category given no group defaults to CLOTHING.
 */
data class Category(
    val createdAt: Long = System.currentTimeMillis(),
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val isPreset: Boolean = false,
    val name: String,
    val group: CategoryGroup = CategoryGroup.CLOTHING
)
