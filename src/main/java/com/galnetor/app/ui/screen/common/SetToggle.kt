package com.galnetor.app.ui.screen.common


/** The set with [value] removed when present, added when not: a selection toggle. */
fun <T> Set<T>.toggled(value: T): Set<T> = if (value in this) this - value else this + value
