package com.galnetor.app.ui.screen.price

/**
 * Default contentType factory — no contentType tagging.
 */
private val DefaultContentType: (Any?) -> Nothing? = { null }
