package com.galnetor.app.data.local.entity

/** Stored by name: the queries compare against 'OWNED' and 'PENDING_BALANCE'. */
enum class ItemStatus {
    OWNED,
    WISHED,
    PENDING_BALANCE
}
