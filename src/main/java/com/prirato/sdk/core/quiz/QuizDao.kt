/*
 * Room access to the quiz table: a bulk insert that replaces rows with clashing ids, limited and
 * paged reads, one random row, a count and a full clear.
 */
package com.prirato.sdk.core.quiz

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface QuizDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuizzes(quizzes: List<QuizItem>)

    @Query("SELECT * FROM quiz LIMIT :count")
    fun getQuizzesLimit(count: Int): List<QuizItem>

    /**
     * Skips pageIndex * pageSize rows, so pageIndex 2 with pageSize 10 returns rows 21 to 30.
     */
    @Query("SELECT * FROM quiz LIMIT (:pageIndex * :pageSize), :pageSize")
    fun getQuizPage(pageIndex: Int, pageSize: Int): List<QuizItem>

    @Query("delete FROM quiz")
    fun deleteAllQuizzes()

    @Query("select count(*) from quiz")
    fun countQuizzes(): Int

    @Query("select * from quiz order by RANDOM()  limit 1")
    fun getRandomQuiz(): QuizItem?
}
