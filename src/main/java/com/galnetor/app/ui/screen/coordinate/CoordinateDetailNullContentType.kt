package com.galnetor.app.ui.screen.coordinate

// Default lazy-list mapping that yields no value for any item.
internal object CoordinateDetailNullContentType : Function1<Any?, Nothing?> {
    /**
     * Returns null for every argument, so no item gets a custom value.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
