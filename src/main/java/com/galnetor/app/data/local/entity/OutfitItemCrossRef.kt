/*
 * Join row linking outfit logs and items many-to-many.
 */
package com.galnetor.app.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The composite key rejects a duplicate log and item pair, and deleting either the log or the item
 * deletes its link rows with it.
 */
@Entity(
    tableName = "outfit_item_cross_ref",
    primaryKeys = ["outfit_log_id", "item_id"],
    foreignKeys = [
        ForeignKey(OutfitLog::class, ["id"], ["outfit_log_id"], onDelete = ForeignKey.CASCADE),
        ForeignKey(Item::class, ["id"], ["item_id"], onDelete = ForeignKey.CASCADE)
    ],
    indices = [Index("item_id")]
)
data class OutfitItemCrossRef(
    @ColumnInfo(name = "item_id") val itemId: Long,
    @ColumnInfo(name = "outfit_log_id") val outfitLogId: Long
)
