/*
 * Orders items most recently updated first by comparing b against a.
 */
package com.galnetor.app.ui.screen.item

import com.galnetor.app.data.local.entity.Item

class ItemsByUpdatedAtDescending : Comparator<Item> {
    override fun compare(a: Item, b: Item): Int = b.updatedAt.compareTo(a.updatedAt)
}
