/*
 * Orders items dearest first by swapping the operands; ids missing from prices count as 0.0, below
 * any positive price.
 */
package com.galnetor.app.ui.screen.item

import com.galnetor.app.data.local.entity.Item

class ItemsByPriceDescending(
    private val prices: Map<Long, Double>
) : Comparator<Item> {
    override fun compare(a: Item, b: Item): Int {
        val priceA = prices[a.id] ?: 0.0
        val priceB = prices[b.id] ?: 0.0
        return priceB.compareTo(priceA)
    }
}
