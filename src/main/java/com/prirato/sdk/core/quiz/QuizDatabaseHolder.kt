/*
 * Lazily builds a single Room QuizDb, whose database name is a looked-up prefix followed by the
 * app name resource. Every later call returns that same instance.
 */
package com.prirato.sdk.core.quiz

import android.content.Context
import androidx.room.Room
import com.quiz.party.aboutu.R
import com.quiz.party.aboutu.quiz.QuizDb
import com.prirato.sdk.core.strings.StringLookup

object QuizDatabaseHolder {

    private var database: QuizDb? = null

    @Synchronized
    fun getDatabase(context: Context): QuizDb {
        if (database == null) {
            synchronized(QuizDatabaseHolder::class.java) {
                database = Room.databaseBuilder(context,
                    QuizDb::class.java,
                    StringLookup.lookup("") + context.getString(R.string.app_name)).build()
            }
        }
        return database!!
    }
}
