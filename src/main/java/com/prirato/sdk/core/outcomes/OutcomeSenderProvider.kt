/*
 * Picks which outcome sender to hand out from whether OutcomeSenderState reports that sources are
 * in use. In that case the sender is a SourcesOutcomeSender wrapping a sender that posts to
 * outcomes/measure_sources. Otherwise it is a PlainOutcomeSender wrapping one that posts to
 * outcomes/measure. One state object is built from the logger, storage and preferences, and it is
 * shared with every sender this provider creates.
 */
package com.prirato.sdk.core.outcomes

import com.prirato.sdk.core.common.ApiClient
import com.prirato.sdk.core.common.OutcomeLogger
import com.prirato.sdk.core.common.OutcomeStorage
import com.prirato.sdk.core.storage.Preferences
import com.prirato.sdk.core.transport.OutcomeTransport

class OutcomeSenderProvider(
    private val logger: OutcomeLogger,
    private val apiClient: ApiClient,
    outcomeStorage: OutcomeStorage,
    preferences: Preferences
) {

    private val state = OutcomeSenderState(logger, outcomeStorage, preferences)
    private var sender: OutcomeTransport? = null

    fun getOrCreateSender(): OutcomeTransport {
        // With no stored sender, a new one is built at once; otherwise getSender decides.
        return sender?.let { getSender() } ?: createSender()
    }

    /**
     * Returns the stored sender only when its class matches the current mode; a mismatch builds a
     * sender of the other kind.
     */
    private fun getSender(): OutcomeTransport {
        when {
            !state.usesSources() && sender is PlainOutcomeSender -> return sender!!
            state.usesSources() && sender is SourcesOutcomeSender -> return sender!!
            else -> return createSender()
        }
    }

    private fun createSender(): OutcomeSendStrategy {
        return if (state.usesSources())
            SourcesOutcomeSender(
                logger,
                state,
                OutcomeMeasureSourcesSender(
                    apiClient
                )
            )
        else
            PlainOutcomeSender(
                logger,
                state,
                OutcomeMeasureSender(
                    apiClient
                )
            )
    }
}
