package com.galnetor.app.ui.screen.settings

object NullItemContentType : (Any?) -> Nothing? {
    /**
     * Returns null for any item, so all rows share one content type.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
