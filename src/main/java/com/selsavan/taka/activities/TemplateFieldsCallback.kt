/*
 * Lets an Activity receive template field changes: field values and currencies, attachment names,
 * selection and removal, and deletion of approvers or observers by chain position. It also exposes
 * the currently selected group and user observers.
 */
package com.selsavan.taka.activities

/**
 * A callback so an Activity can listen for changes.
 */
interface TemplateFieldsCallback {

    val currentlySelectedGroupObservers: Array<String>?
    val currentlySelectedUserObservers: Array<String>?

    fun setAttachmentName(position: Int, attachmentName: String?)
    fun setCurrentAttachmentPosition(position: Int)
    fun setFieldData(position: Int, value: String?, fieldNotEmpty: Boolean)
    fun setFieldCurrency(position: Int, currencyType: String)
    fun attachmentRemoved(position: Int)
    fun deleteApprover(numberInChain: Int)
    fun deleteObserver(numberInChain: Int)
}
