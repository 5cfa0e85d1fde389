package com.galnetor.app.ui.screen.outfit

// Default content type for list items: none
object DefaultContentTypeFunction : Function1<Any?, Nothing?> {
	/**
	 * Always null, so all items share one content type.
	 */
	override fun invoke(item: Any?): Nothing? = null
}
