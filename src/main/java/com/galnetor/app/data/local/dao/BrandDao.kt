/*
 * Room DAO for the brand table: a name-ordered Flow for observers, an unordered one-shot list,
 * single-row insert, update and delete, and a delete-all.
 */
package com.galnetor.app.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galnetor.app.data.local.entity.Brand
import kotlinx.coroutines.flow.Flow

@Dao
interface BrandDao {
    @Query("SELECT * FROM brand ORDER BY name")
    fun getAllBrands(): Flow<List<Brand>>

    /**
     * Unordered, unlike the Flow above, and read once rather than observed.
     */
    @Query("SELECT * FROM brand")
    suspend fun getAllBrandsList(): List<Brand>

    @Insert
    suspend fun insertBrand(brand: Brand): Long

    @Update
    suspend fun updateBrand(brand: Brand)

    @Delete
    suspend fun deleteBrand(brand: Brand)

    @Query("DELETE FROM brand")
    suspend fun deleteAllBrands()
}
