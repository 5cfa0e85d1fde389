/*
 * Turns the valid rows of an import list into stored items, prices and payments, walking the list
 * once in index order. A deposit row and a balance row that point at each other become one item
 * with a deposit-balance price. A lone deposit row with a positive manual balance gets that price
 * plus a paid deposit payment and an unpaid balance payment. Every other row gets a full price and
 * one paid payment. The caller owns processedIndices and both counters, and this function updates
 * them in place.
 */
package com.galnetor.app.ui.screen.import_

import com.galnetor.app.data.local.entity.Item
import com.galnetor.app.data.local.entity.ItemStatus
import com.galnetor.app.data.local.entity.Payment
import com.galnetor.app.data.local.entity.Price
import com.galnetor.app.data.local.entity.PriceType
import com.galnetor.app.ui.screen.common.colorsToJson
import kotlin.jvm.internal.Ref

/**
 * processedIndices is both input and output: rows already in it are skipped, and each row handled
 * here is added, so a balance row merged with an earlier deposit is not imported again when the
 * loop reaches it.
 */
internal suspend fun TaobaoImportViewModel.executeImportItems(
    allItems: List<ImportItemState>,
    validIndices: Set<Int>,
    processedIndices: MutableSet<Int>,
    importedCount: Ref.IntRef,
    mergedCount: Ref.IntRef
) {
    for (i in allItems.indices) {
        if (i !in validIndices || i in processedIndices) continue
        val itemState = allItems[i]
        // A pair link counts only when it points to an in-range, valid index; otherwise the row is
        // handled as unpaired.
        val pairIdx = itemState.pairedWith?.takeIf { it in allItems.indices && it in validIndices }
        val pairRole = pairIdx?.let { allItems[it].pairedWith }

        // Merging needs the partner to point back at i. A one-sided link cannot take the next
        // branch either, since pairedWith is non-null, so it falls through to a plain full-price
        // item.
        if (pairIdx != null && pairRole == i && itemState.paymentRole != null) {
            // Merge paired items
            val depositItem = if (itemState.paymentRole == PaymentRole.DEPOSIT) itemState else allItems[pairIdx]
            val balanceItem = if (itemState.paymentRole == PaymentRole.BALANCE) itemState else allItems[pairIdx]

            // For example, deposit 100 and balance 300 give basePrice 400, with both parts also
            // stored separately; the item's own fields come from the deposit row only.
            val totalPrice = depositItem.price + balanceItem.price
            val item = Item(
                brandId = depositItem.brandId,
                categoryId = depositItem.categoryId,
                name = depositItem.name,
                imageUrl = depositItem.imageUrl,
                status = ItemStatus.OWNED,
                colors = depositItem.color?.ifBlank { null }?.let { colorsToJson(listOf(it)) },
                size = depositItem.size?.ifBlank { null }
            )
            val itemId = itemRepository.insertItem(item)
            priceRepository.insertPrice(
                Price(
                    itemId = itemId,
                    priceType = PriceType.DEPOSIT_BALANCE,
                    basePrice = totalPrice,
                    depositAmount = depositItem.price,
                    balanceAmount = balanceItem.price
                )
            )

            processedIndices.add(i)
            processedIndices.add(pairIdx)
            // A merged pair adds one to each counter, because two rows yield a single item.
            importedCount.element++
            mergedCount.element++
        } else if (itemState.paymentRole == PaymentRole.DEPOSIT
            && itemState.pairedWith == null
            && itemState.manualBalance != null
            && itemState.manualBalance!! > 0
        ) {
            // Deposit with balance: create item + price + two payments
            val deposit = itemState.price
            // The branch condition already guarantees that manualBalance is non-null and greater
            // than zero here.
            val balance = itemState.manualBalance!!
            val totalPrice = deposit + balance

            val item = Item(
                brandId = itemState.brandId,
                categoryId = itemState.categoryId,
                name = itemState.name,
                imageUrl = itemState.imageUrl,
                status = ItemStatus.OWNED,
                colors = itemState.color?.ifBlank { null }?.let { colorsToJson(listOf(it)) },
                size = itemState.size?.ifBlank { null }
            )
            val itemId = itemRepository.insertItem(item)
            val priceId = priceRepository.insertPrice(
                Price(
                    itemId = itemId,
                    priceType = PriceType.DEPOSIT_BALANCE,
                    basePrice = totalPrice,
                    depositAmount = deposit,
                    balanceAmount = balance
                )
            )

            // First payment: paid deposit
            val paidDate = parseDateToMillis(itemState.purchaseDate)
            // When the purchase date does not parse, paidDate stays null while the due date falls
            // back to the current time.
            val depositDate = parseDateToMillis(itemState.purchaseDate) ?: System.currentTimeMillis()
            // If parseDateToMillis returns null for balanceDueDate, the !! below throws after the
            // item, price and deposit payment are already written.
            paymentRepository.insertPayment(
                Payment(priceId = priceId, amount = deposit, dueDate = depositDate, isPaid = true, paidDate = paidDate)
            )
            // Second payment: unpaid balance
            paymentRepository.insertPayment(
                Payment(priceId = priceId, amount = balance, dueDate = parseDateToMillis(itemState.balanceDueDate)!!, isPaid = false)
            )

            processedIndices.add(i)
            importedCount.element++
        } else {
            // Create item normally
            val item = Item(
                brandId = itemState.brandId,
                categoryId = itemState.categoryId,
                name = itemState.name,
                imageUrl = itemState.imageUrl,
                status = ItemStatus.OWNED,
                colors = itemState.color?.ifBlank { null }?.let { colorsToJson(listOf(it)) },
                size = itemState.size?.ifBlank { null }
            )
            val itemId = itemRepository.insertItem(item)
            val priceId = priceRepository.insertPrice(
                Price(
                    itemId = itemId,
                    priceType = PriceType.FULL,
                    basePrice = itemState.price
                )
            )

            // Auto payment
            val depositDate = parseDateToMillis(itemState.purchaseDate) ?: System.currentTimeMillis()
            // A full-price row is recorded as one already-paid payment equal to its price, and
            // only this call passes itemName.
            paymentRepository.insertPayment(
                Payment(
                    priceId = priceId,
                    amount = itemState.price,
                    dueDate = depositDate,
                    isPaid = true,
                    paidDate = depositDate
                ),
                itemName = itemState.name
            )

            processedIndices.add(i)
            importedCount.element++
        }
    }
}
