/*
 * Bundles the item, brand, category and price-sum lists into one ItemListData: lookup maps keyed
 * by id, plus sorted, distinct option lists for the season, style and colour filters. Filtering
 * and sorting happen later, in the collector that receives the bundle.
 */
package com.galnetor.app.ui.screen.item

import com.galnetor.app.data.local.dao.ItemPriceSum
import com.galnetor.app.data.local.entity.Brand
import com.galnetor.app.data.local.entity.Category
import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.ui.screen.common.parseColorsJson

internal fun buildItemListData(
    items: List<Item>,
    brands: List<Brand>,
    categories: List<Category>,
    priceSums: List<ItemPriceSum>
): ItemListViewModel.ItemListData {
    // associate keeps the last row when two rows share an id, so a duplicate id overrides the
    // earlier ones.
    val brandMap = brands.associate { it.id to it.name }
    val brandLogoMap = brands.associate { it.id to it.logoUrl }
    val categoryMap = categories.associate { it.id to it.name }
    val groupMap = categories.associate { it.id to it.group }
    val priceMap = priceSums.associate { it.itemId to it.totalPrice }

    // Seasons are stored as a comma-separated list per item
    val seasonOpts = items
        .flatMap { it.season?.split(",")?.map { s -> s.trim() }?.filter { s -> s.isNotBlank() } ?: emptyList() }
        .distinct()
        .sorted()
    // Unlike seasons, styles are not trimmed, so "Casual" and " Casual" become separate options;
    // null and blank styles are skipped.
    val styleOpts = items
        .mapNotNull { it.style?.takeIf { s -> s.isNotBlank() } }
        .distinct()
        .sorted()
    // All three option lists sort in natural String order, which is case-sensitive, so uppercase
    // names come before lowercase ones.
    val colorOpts = items
        .flatMap { parseColorsJson(it.colors) }
        .filter { it.isNotBlank() }
        .distinct()
        .sorted()

    return ItemListViewModel.ItemListData(
        items = items,
        brandMap = brandMap,
        brandLogoMap = brandLogoMap,
        categoryMap = categoryMap,
        groupMap = groupMap,
        priceMap = priceMap,
        seasonOpts = seasonOpts,
        styleOpts = styleOpts,
        colorOpts = colorOpts
    )
}
