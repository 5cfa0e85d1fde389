package com.galnetor.app.ui.screen.outfit

// Default content type for list items: none
object `OutfitLogDetailScreenKt$OutfitLogDetailScreen$6$2$1$5$invoke$lambda$2$lambda$1$$inlined$items$default$1` : Function1<Any?, Void?> {
	/**
	 * Always null, so all items share one content type.
	 */
	override fun invoke(item: Any?): Void? = null
}
