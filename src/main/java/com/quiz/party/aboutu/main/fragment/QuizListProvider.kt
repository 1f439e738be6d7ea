/*
 * Supplies the quiz list as a function object, handing each call on to TaskRepository.getQuizList.
 */
package com.quiz.party.aboutu.main.fragment

import com.prirato.sdk.core.config.TaskRepository
import com.prirato.sdk.core.model.QuizItem

object QuizListProvider : () -> List<QuizItem> {
    override fun invoke(): List<QuizItem> = TaskRepository.getQuizList()
}
