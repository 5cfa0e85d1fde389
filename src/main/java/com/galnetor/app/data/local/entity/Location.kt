/*
 * Room row for a named location; deleting one nulls items.location_id.
 */
package com.galnetor.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "location")
data class Location(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String
)
