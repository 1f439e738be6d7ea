package com.prirato.sdk.core.quiz

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "quiz")
class QuizItem {
    @PrimaryKey(autoGenerate = true)
    var quizId: Int = 0

    var content: String? = null
}
