/*
 * Room row for one price of an item; deleting the item deletes its prices.
 */
package com.galnetor.app.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "prices",
    foreignKeys = [ForeignKey(Item::class, ["id"], ["item_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("item_id")]
)
/**
 * priceType lives in the column named type. Only basePrice is required among the amounts;
 * depositAmount and balanceAmount default to null, and an id of 0 asks Room for a generated key.
 */
data class Price(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "item_id") val itemId: Long,
    @ColumnInfo(name = "type") val priceType: PriceType,
    @ColumnInfo(name = "base_price") val basePrice: Double,
    @ColumnInfo(name = "deposit_amount") val depositAmount: Double? = null,
    @ColumnInfo(name = "balance_amount") val balanceAmount: Double? = null,
    @ColumnInfo(name = "created_at") val createdAt: Long = System.currentTimeMillis()
)
