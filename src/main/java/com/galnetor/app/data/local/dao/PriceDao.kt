/*
 * Room access to the prices table: a live Flow of one item's prices, one-shot reads of every row
 * or of one row by id, per-item sums of base_price, and generated insert, update and delete calls.
 */
package com.galnetor.app.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galnetor.app.data.local.entity.Price
import kotlinx.coroutines.flow.Flow

@Dao
interface PriceDao {
    /**
     * Ordered by created_at, so an item's prices arrive oldest first.
     */
    @Query("SELECT * FROM prices WHERE item_id = :itemId ORDER BY created_at")
    fun getPricesByItem(itemId: Long): Flow<List<Price>>

    @Query("SELECT * FROM prices")
    suspend fun getAllPricesList(): List<Price>

    @Query("SELECT * FROM prices WHERE id = :id")
    suspend fun getPriceById(id: Long): Price?

    @Query("SELECT item_id AS itemId, SUM(base_price) AS totalPrice FROM prices GROUP BY item_id")
    fun getItemPriceSums(): Flow<List<ItemPriceSum>>

    @Insert
    suspend fun insertPrice(price: Price): Long

    @Update
    suspend fun updatePrice(price: Price)

    @Delete
    suspend fun deletePrice(price: Price)

    @Query("DELETE FROM prices")
    suspend fun deleteAllPrices()
}
