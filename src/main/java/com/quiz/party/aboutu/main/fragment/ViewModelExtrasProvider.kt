/*
 * Resolves CreationExtras for a view model lookup. A non-null result from an explicit producer
 * wins. Otherwise it uses the lazily resolved owner's default extras when the owner has a default
 * factory, and CreationExtras.Empty when it does not.
 */
package com.quiz.party.aboutu.main.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer()
            if (extras != null) return extras
        }
        // The lazy owner is resolved here only when the producer is absent or returned null.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
