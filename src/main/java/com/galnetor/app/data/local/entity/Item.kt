/*
 * Room entity for the items table. Its coordinate and location links are nullable foreign keys:
 * deleting the referenced Coordinate or Location sets the column to null instead of removing the
 * item, and both columns carry an index.
 */
package com.galnetor.app.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A dress or accessory. colors holds a JSON string list; season a comma-separated list; style and
 * source are stored as text.
 */
@Entity(
    tableName = "items",
    foreignKeys = [
        ForeignKey(Coordinate::class, ["id"], ["coordinate_id"], onDelete = ForeignKey.SET_NULL),
        ForeignKey(Location::class, ["id"], ["location_id"], onDelete = ForeignKey.SET_NULL)
    ],
    indices = [Index("coordinate_id"), Index("location_id")]
)
/**
 * An id of 0 lets Room generate the key on insert. createdAt and updatedAt default to the clock in
 * milliseconds when the object is built, so copy() keeps the old values unless they are passed.
 * brandId and categoryId are plain columns with no declared foreign key.
 */
data class Item(
    @ColumnInfo(name = "brand_id") val brandId: Long,
    @ColumnInfo(name = "category_id") val categoryId: Long,
    @ColumnInfo(name = "created_at") val createdAt: Long = System.currentTimeMillis(),
    val description: String? = null,
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "image_url") val imageUrl: String? = null,
    val name: String,
    val priority: ItemPriority = ItemPriority.MEDIUM,
    val status: ItemStatus = ItemStatus.OWNED,
    @ColumnInfo(name = "coordinate_id") val coordinateId: Long? = null,
    val colors: String? = null,
    val season: String? = null,
    val style: String? = null,
    val size: String? = null,
    @ColumnInfo(name = "size_chart_image_url") val sizeChartImageUrl: String? = null,
    @ColumnInfo(name = "location_id") val locationId: Long? = null,
    val source: String? = null,
    @ColumnInfo(name = "updated_at") val updatedAt: Long = System.currentTimeMillis()
)
