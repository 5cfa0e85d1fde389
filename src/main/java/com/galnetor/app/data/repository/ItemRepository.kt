package com.galnetor.app.data.repository

import com.galnetor.app.data.local.dao.ItemDao
import com.galnetor.app.data.local.entity.Item
import kotlinx.coroutines.flow.Flow

class ItemRepository(private val itemDao: ItemDao) {
    val allItems: Flow<List<Item>> = itemDao.getAllItems()

    suspend fun getItemById(id: Long): Item? = itemDao.getItemById(id)
    suspend fun insertItem(item: Item): Long = itemDao.insertItem(item)
    suspend fun updateItem(item: Item) = itemDao.updateItem(item)
    suspend fun deleteItem(item: Item) = itemDao.deleteItem(item)
}
