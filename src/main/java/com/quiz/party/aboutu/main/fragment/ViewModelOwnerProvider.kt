/*
 * Wraps an owner-producing lambda as a function object and calls it again on each invoke.
 */
package com.quiz.party.aboutu.main.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
