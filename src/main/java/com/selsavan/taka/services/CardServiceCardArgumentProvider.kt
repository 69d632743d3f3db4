/*
 * Supplies the row filter for a card record: the id column must equal the card's own id, with one
 * argument for the one placeholder.
 */
package com.selsavan.taka.services

import com.selsavan.taka.model.contracts.CardRecord

internal class CardServiceCardArgumentProvider : BaseService.ArgumentProvider<CardRecord.Adapter> {
    override fun getSelection(card: CardRecord.Adapter): String {
        return "id=?"
    }

    override fun getSelectionArgs(card: CardRecord.Adapter): Array<String?> {
        return arrayOf(card.id())
    }
}
