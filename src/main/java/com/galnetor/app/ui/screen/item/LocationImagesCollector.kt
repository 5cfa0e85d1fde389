/*
 * Turns each emitted list of location-image rows into a map from location id to its first four
 * image URLs, in arrival order, and replaces _locationItemImages with it; locations without rows
 * get no key.
 */
package com.galnetor.app.ui.screen.item

import com.galnetor.app.data.local.dao.LocationItemImage
import kotlinx.coroutines.flow.FlowCollector

internal class LocationImagesCollector(
    private val viewModel: ItemListViewModel
) : FlowCollector<List<LocationItemImage>> {
    override suspend fun emit(value: List<LocationItemImage>) {
        // Keep at most four preview images per location
        viewModel._locationItemImages.value = value
            .groupBy { it.locationId }
            .mapValues { (_, images) -> images.take(4).map { it.imageUrl } }
    }
}
