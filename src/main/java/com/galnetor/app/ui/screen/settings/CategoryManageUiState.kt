/*
 * Immutable screen state for category management: the category list, dialog selections, a loading
 * flag and an optional error.
 */
package com.galnetor.app.ui.screen.settings

import com.galnetor.app.data.local.entity.Category

data class CategoryManageUiState(
    val categories: List<Category> = emptyList(),
    val showAddDialog: Boolean = false,
    val showDeleteConfirm: Category? = null,
    val editingCategory: Category? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
