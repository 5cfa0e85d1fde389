/*
 * Orders items oldest update first; equal updatedAt values compare as 0.
 */
package com.galnetor.app.ui.screen.item

import com.galnetor.app.data.local.entity.Item

class ItemsByUpdatedAtAscending : Comparator<Item> {
    override fun compare(a: Item, b: Item): Int = a.updatedAt.compareTo(b.updatedAt)
}
