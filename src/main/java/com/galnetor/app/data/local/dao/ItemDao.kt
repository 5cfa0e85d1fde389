/*
 * Room DAO for items. It offers observed and one-shot reads, filters by status, location and id
 * list, and per-location summaries. It also has spending and count aggregates that join items with
 * prices, payments, brands and categories, plus single-row writes. Lists sort by updated_at with
 * the newest first, and each Flow re-emits when a table it reads changes.
 */
package com.galnetor.app.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galnetor.app.data.local.entity.BrandItemCount
import com.galnetor.app.data.local.entity.BrandSpending
import com.galnetor.app.data.local.entity.CategorySpending
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.data.local.entity.ItemStatus
import kotlinx.coroutines.flow.Flow

@Dao
interface ItemDao {
    @Query("SELECT * FROM items ORDER BY updated_at DESC")
    fun getAllItems(): Flow<List<Item>>

    @Query("SELECT * FROM items")
    suspend fun getAllItemsList(): List<Item>

    @Query("SELECT * FROM items WHERE id = :id")
    suspend fun getItemById(id: Long): Item?

    @Query("SELECT * FROM items WHERE id = :id")
    fun getItemFlow(id: Long): Flow<Item?>

    @Query("SELECT * FROM items WHERE status = :status ORDER BY updated_at DESC")
    fun getItemsByStatus(status: ItemStatus): Flow<List<Item>>

    @Query("SELECT * FROM items WHERE location_id = :locationId ORDER BY updated_at DESC")
    fun getItemsByLocation(locationId: Long): Flow<List<Item>>

    /**
     * Ids with no matching row are simply missing from the result, and the result order is not
     * tied to the order of ids.
     */
    @Query("SELECT * FROM items WHERE id IN (:ids)")
    suspend fun getItemsByIds(ids: List<Long>): List<Item>

    /** The items whose paid payments were paid within the range: what makes up that spending. */
    @Query(
        """SELECT DISTINCT i.* FROM items i
        INNER JOIN prices pr ON pr.item_id = i.id
        INNER JOIN payments p ON p.price_id = pr.id
        WHERE p.is_paid = 1 AND p.paid_date BETWEEN :start AND :end
        ORDER BY i.updated_at DESC"""
    )
    /**
     * DISTINCT keeps an item from appearing once per matching payment. BETWEEN includes both
     * bounds, so a payment paid exactly at end still counts.
     */
    fun getItemsPaidBetween(start: Long, end: Long): Flow<List<Item>>

    /**
     * Items with no location are left out, and locations without items get no row.
     */
    @Query("SELECT location_id AS locationId, COUNT(*) AS count FROM items WHERE location_id IS NOT NULL GROUP BY location_id")
    fun getLocationItemCounts(): Flow<List<LocationItemCount>>

    @Query(
        """SELECT location_id AS locationId, image_url AS imageUrl FROM items
        WHERE location_id IS NOT NULL AND image_url IS NOT NULL AND image_url != ''
        ORDER BY updated_at DESC"""
    )
    /**
     * Returns every qualifying image, so one location can yield several rows, the newest first;
     * null and empty URLs are excluded.
     */
    fun getLocationItemImages(): Flow<List<LocationItemImage>>

    @Query("SELECT COUNT(*) FROM items WHERE location_id IS NULL")
    fun getUnassignedItemCount(): Flow<Int>

    @Query(
        """SELECT b.name AS name, SUM(p.amount) AS totalSpending FROM payments p
        INNER JOIN prices pr ON p.price_id = pr.id
        INNER JOIN items i ON pr.item_id = i.id
        INNER JOIN brand b ON i.brand_id = b.id
        WHERE p.is_paid = 1 GROUP BY b.id ORDER BY totalSpending DESC"""
    )
    /**
     * Only paid payments count. A payment drops out of the inner joins when its price, item or
     * brand row is missing, so these sums can total less than all paid spending. Rows are grouped
     * by brand id, so two brands with the same name give two rows.
     */
    fun getBrandSpending(): Flow<List<BrandSpending>>

    @Query(
        """SELECT c.name AS name, SUM(p.amount) AS totalSpending FROM payments p
        INNER JOIN prices pr ON p.price_id = pr.id
        INNER JOIN items i ON pr.item_id = i.id
        INNER JOIN clothing_category c ON i.category_id = c.id
        WHERE p.is_paid = 1 GROUP BY c.id ORDER BY totalSpending DESC"""
    )
    /**
     * Follows the same rules as the brand spending query, keyed by category instead.
     */
    fun getCategorySpending(): Flow<List<CategorySpending>>

    @Query(
        """SELECT b.name AS brandName, COUNT(i.id) AS itemCount FROM brand b
        INNER JOIN items i ON i.brand_id = b.id GROUP BY b.id ORDER BY itemCount DESC"""
    )
    /**
     * Brands with no items produce no row, because of the inner join.
     */
    fun getBrandItemCounts(): Flow<List<BrandItemCount>>

    /**
     * Changes only the status and the timestamp and leaves every other column as stored; the
     * caller supplies updatedAt, since the SQL does not set it.
     */
    @Query("UPDATE items SET status = :status, updated_at = :updatedAt WHERE id = :id")
    suspend fun updateItemStatus(id: Long, status: ItemStatus, updatedAt: Long)

    @Insert
    suspend fun insertItem(item: Item): Long

    @Update
    suspend fun updateItem(item: Item)

    @Delete
    suspend fun deleteItem(item: Item)

    @Query("DELETE FROM items")
    suspend fun deleteAllItems()
}
