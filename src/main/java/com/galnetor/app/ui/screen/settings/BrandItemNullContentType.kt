/*
 * Returns null for any item, giving every row the same content type.
 */
package com.galnetor.app.ui.screen.settings

internal val BrandItemNullContentType: (Any?) -> Nothing? = { _ -> null }
