/*
 * Result shapes that Room fills from DAO queries rather than from tables.
 */
package com.galnetor.app.data.local.dao

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.data.local.entity.OutfitItemCrossRef
import com.galnetor.app.data.local.entity.OutfitLog

/**
 * Room loads the items through outfit_item_cross_ref: the log's id matches outfit_log_id, and each
 * link's item_id picks an Item by its id.
 */
data class OutfitLogWithItems(
    @Embedded val outfitLog: OutfitLog,
    @Relation(
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(OutfitItemCrossRef::class, parentColumn = "outfit_log_id", entityColumn = "item_id")
    )
    val items: List<Item>
)

data class OutfitLogItemCount(
    @ColumnInfo(name = "outfit_log_id") val outfitLogId: Long,
    val itemCount: Int
)

/**
 * Filled from the itemId and totalPrice aliases of PriceDao.getItemPriceSums, one row per item_id.
 */
data class ItemPriceSum(val itemId: Long, val totalPrice: Double)

data class LocationItemCount(val locationId: Long, val count: Int)

data class LocationItemImage(val locationId: Long, val imageUrl: String)
