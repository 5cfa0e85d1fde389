/*
 * Combines the brand and category lists into one unchanged pair, brands first.
 */
package com.galnetor.app.ui.screen.import_

import com.galnetor.app.data.local.entity.Brand
import com.galnetor.app.data.local.entity.Category

fun pairBrandsWithCategories(
    brands: List<Brand>,
    categories: List<Category>,
): Pair<List<Brand>, List<Category>> = brands to categories
