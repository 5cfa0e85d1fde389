/*
 * Renders one row of a lazy category list: it looks up the category at the given index and shows a
 * card that opens the view model's edit or delete dialog.
 */
package com.galnetor.app.ui.screen.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galnetor.app.data.local.entity.Category

class CategoryItemContent(
    private val items: List<Category>,
    private val viewModel: CategoryManageViewModel
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Index must lie within items, or this throws.
        val category = items[index]
        CategoryCard(
            category = category,
            onEdit = { viewModel.showEditDialog(category) },
            onDelete = { viewModel.showDeleteConfirm(category) },
        )
    }
}
