package com.quiz.party.aboutu.quiz

import androidx.room.Database
import androidx.room.RoomDatabase
import com.prirato.sdk.core.quiz.QuizDao
import com.prirato.sdk.core.quiz.QuizItem

@Database(entities = [QuizItem::class], version = 1, exportSchema = false)
abstract class QuizDb : RoomDatabase() {
    abstract fun quizDao(): QuizDao
}
