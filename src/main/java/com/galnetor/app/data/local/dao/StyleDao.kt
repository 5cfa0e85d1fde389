/*
 * Room access to the style table: a Flow of styles in name order, an unordered one-shot list,
 * single-row insert, update and delete, and a wipe of the table.
 */
package com.galnetor.app.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galnetor.app.data.local.entity.Style
import kotlinx.coroutines.flow.Flow

@Dao
interface StyleDao {
    @Query("SELECT * FROM style ORDER BY name")
    fun getAllStyles(): Flow<List<Style>>

    @Query("SELECT * FROM style")
    suspend fun getAllStylesList(): List<Style>

    /**
     * Returns the generated row id.
     */
    @Insert
    suspend fun insertStyle(style: Style): Long

    @Update
    suspend fun updateStyle(style: Style)

    @Delete
    suspend fun deleteStyle(style: Style)

    @Query("DELETE FROM style")
    suspend fun deleteAllStyles()
}
