/*
 * Renders the brand at index as a BrandCard whose edit and delete actions forward that brand to
 * the view model.
 */
package com.galnetor.app.ui.screen.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galnetor.app.data.local.entity.Brand

@Composable
internal fun LazyItemScope.BrandManageBrandItemContent(
    items: List<Brand>,
    viewModel: BrandManageViewModel,
    index: Int,
) {
    val brand = items[index]
    BrandCard(
        brand = brand,
        onEdit =
            remember(viewModel, brand) {
                // Keyed on viewModel and brand, so recomposition reuses the action object and
                // builds a new one only when either changes.
                EditBrandAction(
                    viewModel = viewModel,
                    brand = brand
                )
            },
        onDelete =
            remember(viewModel, brand) {
                DeleteBrandAction(
                    viewModel = viewModel,
                    brand = brand
                )
            },
    )
}
