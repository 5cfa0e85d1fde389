/*
 * Room row for a named source; an id of 0 means generate one.
 */
package com.galnetor.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "source")
data class Source(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String
)
