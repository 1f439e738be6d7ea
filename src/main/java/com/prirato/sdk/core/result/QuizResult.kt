package com.prirato.sdk.core.result

sealed class QuizResult<out T> {
    class Success<out T>(val value: T) : QuizResult<T>()

    class Error(val message: String?) : QuizResult<Nothing>()
}
