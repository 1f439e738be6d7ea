package com.prirato.sdk.core.common

/**
 * Storage of the outcome events.
 */
interface OutcomeStorage
