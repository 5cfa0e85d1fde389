/*
 * Content-type function that returns null for every item, whatever it is.
 */
package com.galnetor.app.ui.screen.settings

object NullItemContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
