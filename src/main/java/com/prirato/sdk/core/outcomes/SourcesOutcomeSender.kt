package com.prirato.sdk.core.outcomes

import com.prirato.sdk.core.common.OutcomeLogger

/**
 * Sends outcomes together with their sources.
 */
class SourcesOutcomeSender(
    logger: OutcomeLogger,
    state: OutcomeSenderState,
    sender: OutcomeSender
) : OutcomeSendStrategy(logger, state, sender)
