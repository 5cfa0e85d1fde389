package com.galnetor.app.ui.screen.price

/**
 * Default contentType factory — no contentType tagging.
 */
internal val DefaultContentType: (Any?) -> Nothing? = { null }
