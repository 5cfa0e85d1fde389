/*
 * Passes category reads and writes through to CategoryDao unchanged.
 */
package com.galnetor.app.data.repository

import com.galnetor.app.data.local.dao.CategoryDao
import com.galnetor.app.data.local.entity.Category
import kotlinx.coroutines.flow.Flow

class CategoryRepository(private val categoryDao: CategoryDao) {
    /**
     * Obtained once when the repository is built; each collector receives whatever the DAO's Flow
     * emits.
     */
    val allCategories: Flow<List<Category>> = categoryDao.getAllCategories()

    suspend fun insertCategory(category: Category): Long = categoryDao.insertCategory(category)
    suspend fun updateCategory(category: Category) = categoryDao.updateCategory(category)
    suspend fun deleteCategory(category: Category) = categoryDao.deleteCategory(category)
}
