/*
 * Room DAO for the location table: a name-ordered Flow, an unordered one-shot list, single-row
 * insert, update and delete, and a clear-all.
 */
package com.galnetor.app.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galnetor.app.data.local.entity.Location
import kotlinx.coroutines.flow.Flow

@Dao
interface LocationDao {
    @Query("SELECT * FROM location ORDER BY name")
    fun getAllLocations(): Flow<List<Location>>

    /**
     * Read once and unsorted, unlike the observed list above.
     */
    @Query("SELECT * FROM location")
    suspend fun getAllLocationsList(): List<Location>

    @Insert
    suspend fun insertLocation(location: Location): Long

    @Update
    suspend fun updateLocation(location: Location)

    @Delete
    suspend fun deleteLocation(location: Location)

    @Query("DELETE FROM location")
    suspend fun deleteAllLocations()
}
