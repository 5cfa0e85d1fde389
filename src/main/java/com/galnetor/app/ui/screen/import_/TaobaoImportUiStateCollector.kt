/*
 * Receives paired brand and category lists from a flow and writes each emitted pair into the
 * owning view model's UI state, leaving its other fields untouched.
 */
package com.galnetor.app.ui.screen.import_

import com.galnetor.app.data.local.entity.Brand
import com.galnetor.app.data.local.entity.Category

internal class TaobaoImportUiStateCollector(private val owner: TaobaoImportViewModel) :
    kotlinx.coroutines.flow.FlowCollector<Pair<List<Brand>, List<Category>>> {
    override suspend fun emit(value: Pair<List<Brand>, List<Category>>) {
        val (brands, categories) = value
        owner._uiState.value =
            owner._uiState.value.copy(existingBrands = brands, existingCategories = categories)
    }
}
