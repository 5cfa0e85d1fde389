/*
 * Offers only item insertion, returning whatever Long ItemDao.insertItem yields.
 */
package com.galnetor.app.data.repository

import com.galnetor.app.data.local.dao.ItemDao
import com.galnetor.app.data.local.entity.Item

class ItemRepository(private val itemDao: ItemDao) {
    suspend fun insertItem(item: Item): Long = itemDao.insertItem(item)
}
