/*
 * Room row for a named season with a generated id.
 */
package com.galnetor.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "season")
data class Season(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String
)
