/*
 * Loads a question resource, one line per question, into a local database and hands out questions
 * one at a time. initialize runs on a single background thread. It picks a theme strategy from the
 * stored or device language and counts the resource's lines. It re-imports when the stored max
 * level, the import flag or the row count disagrees with the resource. getQuestion loads pages of
 * PAGE_SIZE rows into cachedQuestions, walks them with questionIndex, then decrypts each row and
 * splits it into words. Once a flag set on reaching a short last page is on and pageIndex is back
 * at 0, it serves random rows instead. reloadRemoteQuiz can overwrite leading rows with
 * remote-config text.
 */
package com.prirato.sdk.core.quiz

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RawRes
import com.quiz.party.aboutu.base.app.BaseApplication
import com.quiz.party.aboutu.quiz.QuizDb
import com.prirato.sdk.core.offerwall.ChannelConfig
import com.prirato.sdk.core.offerwall.Logger2
import com.prirato.sdk.core.offerwall.MmkvStore
import com.prirato.sdk.core.remoteconfig.RemoteConfigRepository
import com.prirato.sdk.core.result.QuizResult
import com.prirato.sdk.core.strings.StringLookup
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.Executors

object QuizRepository {
    private val name = StringLookup.decode("")
    /**
     * A single-thread executor means launched blocks and getQuestion bodies queue on one thread
     * and run one at a time, so the shared mutable fields below are mostly touched from that
     * thread; the two index loads in initialize are the exception.
     */
    private val dispatcher: CoroutineDispatcher by lazy {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }
    private val scope: CoroutineScope by lazy {
        // With a plain Job, an uncaught exception in one launched block cancels this job, and
        // later launches on scope then do not start.
        CoroutineScope(Job() + dispatcher)
    }

    private val dbLazy: QuizDb by lazy {
        // Opened on first access with the application context, which in practice happens on the
        // dispatcher thread inside initialize or getQuestion.
        QuizDatabaseHolder.getDatabase(BaseApplication.getAppContext())
    }

    // 当前已完成等级索引
    private var questionIndex: Int = 0
    /**
     * Page position passed to getQuizPage; restored from storage in initialize and advanced or
     * wrapped by nextPage.
     */
    private var pageIndex: Int = 0

    /**
     * -1 means the resource has not been counted or counting failed; importResource recounts when
     * it sees this value.
     */
    private var totalCount: Int = -1
    /**
     * Rows of the page being served; questionIndex points into this list and is reset to 0 when
     * the list is exhausted.
     */
    private val cachedQuestions: MutableList<QuizItem> = mutableListOf()
    /**
     * Stays ThemeSkinThree unless initialize matches one of the two checked languages.
     */
    private var strategy: ThemeSkinBase = ThemeSkinThree()

    /**
     * Falls back to the strategy's own level when nothing is stored; used as the batchId of every
     * returned batch.
     */
    val savedIndex: Int
        get() = MmkvStore.getInt(StringLookup.decode(""), strategy.getLevel())

    /**
     * The indexes load synchronously on the caller's thread; the rest is queued on the dispatcher,
     * so a later getQuestion call queues behind it and sees the chosen strategy and imported data.
     */
    fun initialize(context: Context) {
        questionIndex = MmkvStore.getInt(StringLookup.decode(""), 0)
        pageIndex = MmkvStore.getInt(StringLookup.decode(""), 0)
        scope.launch {
            // 获取语言并选择对应题库
            val macroLangValue =
                MmkvStore.getString(StringLookup.decode(""), null)
            // A stored language value wins; otherwise ChannelConfig supplies it when initialized,
            // else the device locale is used.
            val locale = if (TextUtils.isEmpty(macroLangValue)) {
                if (ChannelConfig.initialized) {
                    Locale(ChannelConfig.channelVersion, ChannelConfig.channelCode)
                } else {
                    Locale.getDefault()
                }
            } else {
                // Reaching this branch means the stored value is non-null and non-empty, because
                // TextUtils.isEmpty treats null as empty.
                Locale(macroLangValue!!)
            }

            val firstLocale = Locale(
                StringLookup.decode(""),
                StringLookup.decode("")
            )
            val secondLocale = Locale(
                StringLookup.decode(""),
                StringLookup.decode("")
            )

            // Only the language part is compared, so the country of either locale does not affect
            // the choice.
            if (TextUtils.equals(locale.language, firstLocale.language)) {
                strategy = ThemeSkinOne()
                MmkvStore.encodeString(StringLookup.decode(""), firstLocale.language)
            } else if (TextUtils.equals(locale.language, secondLocale.language)) {
                strategy = ThemeSkinTwo()
                MmkvStore.encodeString(StringLookup.decode(""), secondLocale.language)
            } else {
                MmkvStore.encodeString(StringLookup.decode(""), StringLookup.decode(""))
            }
            Logger2.logWithDetail(
                StringLookup.decode(""),
                StringLookup.decode("") + locale.country + StringLookup.decode("") + locale.language
            )
            // 计算题库数量
            countLines(strategy.getThemeRes(), context);

            // 获取已保存的最大等级
            val saveMaxLevel = MmkvStore.getInt(StringLookup.decode(""), 0)
            val currentLanguageLevel = strategy.getMaxLevel()
            // 如果当前语言最高等级与以前不一致, 更新数据库
            if (currentLanguageLevel != saveMaxLevel) {
                MmkvStore.encodeInt(StringLookup.decode(""), currentLanguageLevel)
                Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode(""))
                importResource(strategy.getThemeRes(), context)
            }
            else if (MmkvStore.getBoolean(StringLookup.decode(""), false) == false) {
                Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode(""))
                // 如果导入失败过
                importResource(strategy.getThemeRes(), context)
            }
            else {
                // 比较题库总数
                val dbCount = dbLazy.quizDao().countQuizzes()
                // If counting failed, totalCount is -1, so any row count differs and an import
                // runs.
                if (dbCount != totalCount) {
                    // 不相等需要导入
                    Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode(""))
                    importResource(strategy.getThemeRes(), context)
                }
            }

        }
    }

    /**
     * Every existing row is deleted before reading, so an IOException partway leaves only the
     * batches already inserted and the completion flag unwritten.
     */
    private fun importResource(@RawRes resId: Int, context: Context) {
        // 导入数据
        dbLazy.quizDao().deleteAllQuizzes()
        Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + System.currentTimeMillis())
        try {
            if (totalCount == -1) {
                countLines(resId, context)
            }
            val `is`: InputStream = context.resources.openRawResource(resId)
            val reader = BufferedReader(InputStreamReader(`is`, StandardCharsets.UTF_8))
            val lineNumberReader = LineNumberReader(reader)
            var line = lineNumberReader.readLine()
            var count = 0
            val list = mutableListOf<QuizItem>()
            // Stops at the first empty line as well as at end of stream, because readLine's null
            // also counts as empty. A 10-line file with a blank sixth line imports 5 rows, so
            // count 5 differs from totalCount 10.
            while (!TextUtils.isEmpty(line)) {
                val item = QuizItem()
                item.content = line
                list.add(item)
                // Inserts in batches of 50; 120 lines give inserts of 50 and 50 here, then the
                // remaining 20 after the loop.
                if (list.size >= 50) {
                    Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + list.size)
                    dbLazy.quizDao().insertQuizzes(list);
                    list.clear()
                }
                count++
                line = lineNumberReader.readLine()
            }
            if (list.isNotEmpty()) {
                Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + list.size)
                dbLazy.quizDao().insertQuizzes(list);
                list.clear()
            }
            // The completion flag is written only when every counted line, blanks included, was
            // imported.
            if (count == totalCount) {
                MmkvStore.encodeBoolean(StringLookup.decode(""), true);
            }
            lineNumberReader.close()
        } catch (e: IOException) {
            e.printStackTrace()
            Logger2.logWithDetail(StringLookup.decode(""), Log.getStackTraceString(e))
        }
        Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + System.currentTimeMillis())
    }

    /**
     * Counts every line, empty ones too, until readLine returns null, and stores the result in
     * totalCount.
     */
    private fun countLines(@RawRes resId: Int, context: Context) {
        Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + System.currentTimeMillis())
        try {
            val `is`: InputStream = context.resources.openRawResource(resId)
            val reader = BufferedReader(InputStreamReader(`is`, StandardCharsets.UTF_8))
            val lineNumberReader = LineNumberReader(reader)
            var line = lineNumberReader.readLine()
            var count = 0
            while (null != line) {
                count++
                line = lineNumberReader.readLine()
            }
            lineNumberReader.close()
            reader.close()
            totalCount = count
        } catch (e: IOException) {
            e.printStackTrace()
            // -1 marks a failed count so importResource recounts before importing.
            totalCount = -1
        }
        Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + System.currentTimeMillis())
    }

    /**
     * 分页时每页大小
     */
    private const val PAGE_SIZE = 20;

    /**
     * 获取每页数据
     */
    private fun nextPage(): List<QuizItem> {
        // Fetches the rows for the current pageIndex. The value stored below is the index of the
        // page just read, before it is advanced.
        val list = dbLazy.quizDao().getQuizPage(pageIndex, PAGE_SIZE)
        Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + list.size)
        var result = list
        if (result.isNotEmpty()) {
            // 记录分页
            MmkvStore.encodeInt(StringLookup.decode(""), pageIndex)
            // A page of fewer than 20 rows, say 5, counts as the last: the random-mode flag is set
            // and paging wraps to 0. If the row count is an exact multiple of 20, the last full
            // page advances pageIndex. The following call then gets an empty list and neither
            // wraps nor sets the flag.
            if (list.size < PAGE_SIZE) {
                // 已是最后一页，重置到第一页
                Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode(""))
                MmkvStore.encodeBoolean(StringLookup.decode(""), true);
                pageIndex = 0;
            } else {
                pageIndex++
            }
        } else {
            result = emptyList()
        }
        return result
    }



    suspend fun getQuestion(): QuizResult<QuizBatch> {
        return withContext(dispatcher) {
            // Random mode needs both the flag set in nextPage and pageIndex at 0, so it starts
            // only after paging has wrapped around.
            if (MmkvStore.getBoolean(StringLookup.decode(""), false) && pageIndex == 0) {
                // 随机取一条
                val item = dbLazy.quizDao().getRandomQuiz()
                if(item == null) {
                    return@withContext QuizResult.Error(message = StringLookup.decode(""))
                }
                val questionContent =
                    AesDecryptor.decrypt(item.content, StringLookup.decode(""));
                val arr = questionContent?.split(StringLookup.decode(""))
                // A row must decrypt to at least three parts; a null decryption result fails the
                // isNullOrEmpty check.
                if (!arr.isNullOrEmpty() && arr.size >= 3) {
                    return@withContext QuizResult.Success(
                        QuizBatch(
                            batchId = savedIndex,
                            words = arr
                        )
                    )
                } else {
                    return@withContext QuizResult.Error(
                        message = StringLookup.decode("") + pageIndex + StringLookup.decode("") + questionIndex
                    )
                }
            } else {
                // 首先判断是否有数据，如果有分页但无数据需要重置
                var needImport = false
                // With an empty cache, an empty table means the resource must be imported;
                // otherwise the next page is loaded.
                if (cachedQuestions.size <= 0) {
                    val dbCount = dbLazy.quizDao().countQuizzes()
                    if (dbCount <= 0) {
                        needImport = true
                    } else {
                        val list = nextPage()
                        if (list.isNullOrEmpty()) {
                            return@withContext QuizResult.Error(message = StringLookup.decode(""))
                        }
                        cachedQuestions.addAll(list)
                    }
                }
                // After an import, questionIndex is not reset, so a stored index beyond the first
                // page's size makes getOrNull return null and the call returns an error.
                if (needImport) {
                    importResource(
                        strategy.getThemeRes(),
                        BaseApplication.getAppContext()
                    )
                    val list = nextPage()
                    cachedQuestions.addAll(list)
                    val item = cachedQuestions.getOrNull(questionIndex)
                        ?: return@withContext QuizResult.Error(message = StringLookup.decode(""))
                    val questionContent =
                        AesDecryptor.decrypt(item.content, StringLookup.decode(""))
                    // 当前已取索引
                    questionIndex += 1;
                    if (!TextUtils.isEmpty(questionContent)) {
                        MmkvStore.encodeInt(StringLookup.decode(""), questionIndex);
                        val arr = questionContent!!.split(StringLookup.decode(""))
                        if (!arr.isNullOrEmpty() && arr.size >= 3) {
                            return@withContext QuizResult.Success(
                                QuizBatch(
                                    batchId = savedIndex,
                                    words = arr
                                )
                            )
                        } else {
                            return@withContext QuizResult.Error(
                                message = StringLookup.decode("") + pageIndex + StringLookup.decode("") + questionIndex
                            )
                        }
                    } else {
                        // 如果获取失败进行日志上报
                        Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode(""))
                        return@withContext QuizResult.Error(message = StringLookup.decode(""))
                    }
                } else {
                    // 从缓存获取
                    Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + questionIndex + " ")
                    val item = cachedQuestions.getOrNull(questionIndex)
                        ?: return@withContext QuizResult.Error(message = StringLookup.decode(""))
                    val questionContent =
                        AesDecryptor.decrypt(item.content, StringLookup.decode(""))
                    // 当前已取索引
                    questionIndex += 1
                    if (!TextUtils.isEmpty(questionContent)) {
                        // 只有取到数据才做处理
                        if (questionIndex == cachedQuestions.size) {
                            // 最后一个；重新分页拉取
                            Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode(""))
                            var list = nextPage()
                            if (list.isNullOrEmpty() == false) {
                                cachedQuestions.clear()
                                cachedQuestions.addAll(list);
                            }
                            // 重置并返回数据
                            questionIndex = 0
                        }
                        // Persisted after any reset so a restart resumes at the same position in
                        // the cached page.
                        MmkvStore.encodeInt(StringLookup.decode(""), questionIndex);
                        val arr = questionContent!!.split(StringLookup.decode(""))
                        if (!arr.isNullOrEmpty() && arr.size >= 3) {
                            return@withContext QuizResult.Success(
                                QuizBatch(
                                    batchId = savedIndex,
                                    words = arr
                                )
                            )
                        } else {
                            return@withContext QuizResult.Error(
                                message = StringLookup.decode("") + pageIndex + StringLookup.decode("") + questionIndex
                            )
                        }
                    } else {
                        // 如果获取失败进行日志上报
                        Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode(""))
                        return@withContext QuizResult.Error(message = StringLookup.decode(""))
                    }
                }
            }

        }
    }

    // 重新拉取远程数据
    fun reloadRemoteQuiz() {
        // Uses the stored language value as the remote-config key for both the level and the
        // replacement text, so nothing happens until initialize has stored one.
        scope.launch {
            val macroLangValue =
                MmkvStore.getString(StringLookup.decode(""), null)
            if (TextUtils.isEmpty(macroLangValue)) {
                return@launch
            }
            val localIndex = savedIndex
            val remoteIndex = RemoteConfigRepository.getInstance()
                .getIntValue(macroLangValue!!, localIndex)
            // 远程配置的更大，需要进行覆盖
            if (remoteIndex > localIndex) {
                val remoteMacroLangValue =
                    RemoteConfigRepository.getInstance().getStringValue(macroLangValue);
                if (TextUtils.isEmpty(remoteMacroLangValue)) {
                    // 如果获取失败进行日志上报
                    Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode(""))
                } else {
                    // Each split part replaces one row; 30 parts means the first 30 local rows are
                    // requested.
                    val array = remoteMacroLangValue!!.split(StringLookup.decode("")).toTypedArray();
                    val remoteMaxIndex = array.size;
                    Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + remoteMaxIndex)
                    val dataLocal = dbLazy.quizDao().getQuizzesLimit(remoteMaxIndex)
                    Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode("") + dataLocal.size)
                    // Rows are rewritten only when the database returns exactly as many rows as
                    // there are parts; otherwise nothing changes.
                    if (remoteMaxIndex == dataLocal.size) {
                        Logger2.logWithDetail(
                            StringLookup.decode(""),
                            StringLookup.decode("") + remoteMaxIndex + StringLookup.decode("")
                        )
                        for (i in dataLocal.indices) {
                            dataLocal.get(i).content = array[i];
                        }
                        // The edited rows are written back through insertQuizzes.
                        dbLazy.quizDao().insertQuizzes(dataLocal);
                        // 清空缓存
                        cachedQuestions.clear()
                        // Clearing the cache and stepping pageIndex back makes the next nextPage
                        // call re-read the page whose rows were cached, so the rewritten contents
                        // are picked up. strategy.setLevel then stores the remote level.
                        pageIndex -= 1;
                        // 同步最新的索引
                        strategy.setLevel(remoteIndex);
                    }
                }
            } else {
                Logger2.logWithDetail(StringLookup.decode(""), StringLookup.decode(""))
            }
        }
    }
}
