/*
 * Callback pair that a dialog invokes after its confirm or cancel action.
 */
package com.prirato.sdk.core.dialog2

interface ActionListener {

    fun onConfirm()

    fun onCancel()
}
