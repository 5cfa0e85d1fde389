package com.galnetor.app.ui.screen.outfit

/** Default content type: every item reports null. */
object ItemsNullContentType : Function1<Any?, Nothing?> {
    /**
     * Returning null puts every item in one shared content type.
     */
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
