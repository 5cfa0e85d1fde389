package com.galnetor.app.data.local.entity

/** FULL is paid at once; DEPOSIT_BALANCE is paid as a deposit and a balance. */
enum class PriceType {
    FULL,
    DEPOSIT_BALANCE
}
