/*
 * Exposes the current quiz batch as LiveData and fetches one from QuizRepository in viewModelScope
 * when the ViewModel is created and on each loadNewQuiz call. An error is only logged, so the
 * previous batch stays in place. A success is logged and replaces the LiveData value on the main
 * dispatcher.
 */
package com.prirato.sdk.core.quiz

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirato.sdk.core.offerwall.Logger2
import com.prirato.sdk.core.result.QuizResult
import com.prirato.sdk.core.strings.StringLookup
import kotlinx.coroutines.launch

class QuizViewModel : ViewModel() {
    private val quizLiveData = MutableLiveData<QuizBatch>()

    private val repository by lazy {
        QuizRepository
    }

    init {
        loadNewQuiz()
    }

    fun loadNewQuiz() {
        viewModelScope.launch {
            when (val result = repository.getQuestion()) {
                is QuizResult.Error -> {
                    Logger2.logWithDetail(StringLookup.lookup(""), result.message ?: "")
                }

                is QuizResult.Success -> {
                    Logger2.logWithDetail(StringLookup.lookup(""),StringLookup.lookup(""))
                    quizLiveData.value = result.value
                }
            }
        }
    }

    fun getQuizLiveData(): LiveData<QuizBatch> {
        return quizLiveData
    }
}
