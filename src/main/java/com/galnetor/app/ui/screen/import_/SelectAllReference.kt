/*
 * Binds a TaobaoImportViewModel into a no-argument function reference that calls its selectAll.
 */
package com.galnetor.app.ui.screen.import_

import kotlin.jvm.internal.FunctionReferenceImpl

private class SelectAllReference(receiver: Any) : FunctionReferenceImpl(0, receiver, TaobaoImportViewModel::class.java, "selectAll", "selectAll()V", 0), () -> Any? {
    /**
     * The receiver must be a TaobaoImportViewModel, or this cast throws ClassCastException.
     */
    override fun invoke() {
        (receiver as TaobaoImportViewModel).selectAll()
    }
}
