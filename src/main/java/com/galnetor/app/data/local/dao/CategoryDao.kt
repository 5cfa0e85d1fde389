/*
 * Room DAO for clothing_category, with the same set of calls as the brand DAO but a
 * group-then-name sort.
 */
package com.galnetor.app.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.galnetor.app.data.local.entity.Category
import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryDao {
    /**
     * group is back-quoted because GROUP is an SQL keyword; rows sort by group first, then by name
     * within each group.
     */
    @Query("SELECT * FROM clothing_category ORDER BY `group`, name")
    fun getAllCategories(): Flow<List<Category>>

    @Query("SELECT * FROM clothing_category")
    suspend fun getAllCategoriesList(): List<Category>

    @Insert
    suspend fun insertCategory(category: Category): Long

    @Update
    suspend fun updateCategory(category: Category)

    @Delete
    suspend fun deleteCategory(category: Category)

    @Query("DELETE FROM clothing_category")
    suspend fun deleteAllCategories()
}
