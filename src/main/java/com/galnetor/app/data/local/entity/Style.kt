/*
 * Room row holding one style name under a generated id.
 */
package com.galnetor.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "style")
data class Style(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String
)
