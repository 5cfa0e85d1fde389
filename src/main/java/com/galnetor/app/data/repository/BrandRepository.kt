/*
 * Forwards brand reads and writes straight to BrandDao with no extra logic.
 */
package com.galnetor.app.data.repository

import com.galnetor.app.data.local.dao.BrandDao
import com.galnetor.app.data.local.entity.Brand
import kotlinx.coroutines.flow.Flow

class BrandRepository(private val brandDao: BrandDao) {
    /**
     * Taken from the DAO once at construction and shared by every reader of this property.
     */
    val allBrands: Flow<List<Brand>> = brandDao.getAllBrands()

    suspend fun insertBrand(brand: Brand): Long = brandDao.insertBrand(brand)
    suspend fun updateBrand(brand: Brand) = brandDao.updateBrand(brand)
    suspend fun deleteBrand(brand: Brand) = brandDao.deleteBrand(brand)
}
