/*
 * Holds one batch of quiz words under a numeric batch id.
 */
package com.prirato.sdk.core.quiz

data class QuizBatch(
    val batchId: Int,
    val words: List<String>
)
