package com.prirato.sdk.core.common

/**
 * Logger handed to the outcome senders.
 */
interface OutcomeLogger
