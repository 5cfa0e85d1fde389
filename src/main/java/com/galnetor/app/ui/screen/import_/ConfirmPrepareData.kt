/*
 * Inserts each checked missing brand or category, then reloads both lists into the import UI state
 * and rebuilds detail items; any failure becomes an error message.
 */
package com.galnetor.app.ui.screen.import_

import androidx.lifecycle.viewModelScope
import com.galnetor.app.data.local.entity.Brand
import com.galnetor.app.data.local.entity.Category
import com.galnetor.app.data.local.entity.CategoryGroup
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal fun TaobaoImportViewModel.confirmPrepareData(checkedItems: List<MissingDataItem>) {
    viewModelScope.launch {
        try {
            // Inserts run in list order, and an exception stops the loop, so earlier inserts stay
            // and later ones are skipped.
            for (item in checkedItems) {
                when (item.type) {
                    MissingDataType.BRAND ->
                        brandRepository.insertBrand(Brand(name = item.name, logoUrl = ""))
                    MissingDataType.CATEGORY -> {
                        // Only an extra of exactly "ACCESSORY" picks the accessory group; any
                        // other value falls back to clothing.
                        val group =
                            if (item.extra ==
                                "ACCESSORY"
                            )
                                CategoryGroup.ACCESSORY
                            else CategoryGroup.CLOTHING
                        categoryRepository.insertCategory(Category(name = item.name, group = group))
                    }
                }
            }

            // Refresh data
            val brands = brandRepository.allBrands.first()
            // first() takes one current snapshot of each list instead of collecting.
            val categories = categoryRepository.allCategories.first()
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                existingBrands = brands,
                existingCategories = categories,
            )

            // Called only after the refreshed lists are stored in the state.
            buildDetailItems()
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(isLoading = false, error = "创建数据失败: ${e.message}")
        }
    }
}
