package com.galnetor.app.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One day's outfit; imageUrls are stored paths of its photos. */
@Entity(tableName = "outfit_logs")
data class OutfitLog(
    @ColumnInfo(name = "created_at") val createdAt: Long = System.currentTimeMillis(),
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val date: Long,
    @ColumnInfo(name = "image_urls") val imageUrls: List<String> = emptyList(),
    val note: String? = null,
    @ColumnInfo(name = "updated_at") val updatedAt: Long = System.currentTimeMillis()
)
