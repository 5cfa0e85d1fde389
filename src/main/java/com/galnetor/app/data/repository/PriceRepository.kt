package com.galnetor.app.data.repository

import com.galnetor.app.data.local.dao.PriceDao
import com.galnetor.app.data.local.entity.Price
import kotlinx.coroutines.flow.Flow

class PriceRepository(private val priceDao: PriceDao) {
    fun getPricesByItem(itemId: Long): Flow<List<Price>> = priceDao.getPricesByItem(itemId)

    suspend fun getPriceById(id: Long): Price? = priceDao.getPriceById(id)
    suspend fun insertPrice(price: Price): Long = priceDao.insertPrice(price)
    suspend fun updatePrice(price: Price) = priceDao.updatePrice(price)
    suspend fun deletePrice(price: Price) = priceDao.deletePrice(price)
}
