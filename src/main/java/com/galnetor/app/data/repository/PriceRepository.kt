/*
 * Offers only price insertion, returning the row id from PriceDao.insertPrice.
 */
package com.galnetor.app.data.repository

import com.galnetor.app.data.local.dao.PriceDao
import com.galnetor.app.data.local.entity.Price

class PriceRepository(private val priceDao: PriceDao) {
    suspend fun insertPrice(price: Price): Long = priceDao.insertPrice(price)
}
