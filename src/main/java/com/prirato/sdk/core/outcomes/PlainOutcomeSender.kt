package com.prirato.sdk.core.outcomes

import com.prirato.sdk.core.common.OutcomeLogger

/**
 * Sends outcomes without their sources.
 */
class PlainOutcomeSender(
    logger: OutcomeLogger,
    state: OutcomeSenderState,
    sender: OutcomeSender
) : OutcomeSendStrategy(logger, state, sender)
