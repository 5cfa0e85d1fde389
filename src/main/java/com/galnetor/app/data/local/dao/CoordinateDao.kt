/*
 * Room DAO for the coordinate table: observed and one-shot reads, lookup by id, single-row writes,
 * and a clear-all.
 */
package com.galnetor.app.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galnetor.app.data.local.entity.Coordinate
import kotlinx.coroutines.flow.Flow

@Dao
interface CoordinateDao {
    /**
     * Newest-updated first; Room re-emits the list whenever the coordinate table changes.
     */
    @Query("SELECT * FROM coordinate ORDER BY updatedAt DESC")
    fun getAllCoordinates(): Flow<List<Coordinate>>

    @Query("SELECT * FROM coordinate")
    suspend fun getAllCoordinatesList(): List<Coordinate>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM coordinate WHERE id = :id")
    suspend fun getCoordinateById(id: Long): Coordinate?

    @Insert
    suspend fun insertCoordinate(coordinate: Coordinate): Long

    @Update
    suspend fun updateCoordinate(coordinate: Coordinate)

    @Delete
    suspend fun deleteCoordinate(coordinate: Coordinate)

    @Query("DELETE FROM coordinate")
    suspend fun deleteAllCoordinates()
}
