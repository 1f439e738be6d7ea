package com.prirato.sdk.core.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.prirato.sdk.core.offerwall.MmkvStore;
import com.prirato.sdk.core.result.QuizResult;
import com.prirato.sdk.core.strings.StringLookup;
import com.quiz.party.aboutu.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuizRepositoryTest {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    // Room refuses the main thread
    private <T> T offMain(Callable<T> call) throws Exception {
        return worker.submit(call).get();
    }

    private static QuizResult<QuizBatch> question() throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> QuizRepository.INSTANCE.getQuestion(continuation));
    }

    @Test
    public void bankIsImportedAndPagedTwentyAtATimeWrappingToTheFirstPage() throws Exception {
        StartupImport.await();
        Context context = RuntimeEnvironment.getApplication();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.quiz_skin_three)))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) lines.add(line);
        }
        QuizDao dao = QuizDatabaseHolder.INSTANCE.getDatabase(context).quizDao();

        // Every store key is a hidden string, here the same one: start the page count at 0
        MmkvStore.Companion.encodeInt(StringLookup.lookup(""), 0);
        QuizRepository.INSTANCE.initialize(context);
        StartupImport.await();
        assertEquals(lines.size(), (int) offMain(dao::countQuizzes));

        Method nextPage = QuizRepository.class.getDeclaredMethod("nextPage");
        nextPage.setAccessible(true);
        List<Integer> sizes = new ArrayList<>();
        List<?> page = null;
        for (int i = 0; i < 4; i++) {
            page = offMain(() -> (List<?>) nextPage.invoke(QuizRepository.INSTANCE));
            sizes.add(page.size());
        }
        int last = lines.size() % 20;
        assertTrue(last > 0);
        assertEquals(List.of(20, 20, last, 20), sizes);
        assertEquals(lines.get(0), ((QuizItem) page.get(0)).getContent());
    }

    // An empty database whose import leaves nothing at the restored index gives an error, not a crash
    @Test
    public void anEmptyDatabaseWithARestoredIndexPastTheBankGivesAnError() throws Exception {
        StartupImport.await();
        Context context = RuntimeEnvironment.getApplication();
        // Every store key is a hidden string, here the same one: restore question and page index 100
        MmkvStore.Companion.encodeInt(StringLookup.lookup(""), 100);
        QuizRepository.INSTANCE.initialize(context);
        StartupImport.await();
        QuizDao dao = QuizDatabaseHolder.INSTANCE.getDatabase(context).quizDao();
        offMain(() -> { dao.deleteAllQuizzes(); return null; });
        // the repository outlives the test's app: drop questions an earlier case in this JVM paged in
        Field cache = QuizRepository.class.getDeclaredField("cachedQuestions");
        cache.setAccessible(true);
        ((List<?>) cache.get(null)).clear();

        assertTrue(question() instanceof QuizResult.Error);
    }

    // In random mode a stored question that does not decrypt gives an error, not a crash
    @Test
    public void aRandomQuestionThatDoesNotDecryptGivesAnError() throws Exception {
        StartupImport.await();
        Context context = RuntimeEnvironment.getApplication();
        // Every store key is a hidden string, here the same one: page index 0, then random mode on
        MmkvStore.Companion.encodeInt(StringLookup.lookup(""), 0);
        QuizRepository.INSTANCE.initialize(context);
        StartupImport.await();
        QuizDao dao = QuizDatabaseHolder.INSTANCE.getDatabase(context).quizDao();
        QuizItem item = new QuizItem();
        item.setContent("not encrypted");
        offMain(() -> { dao.deleteAllQuizzes(); dao.insertQuizzes(List.of(item)); return null; });
        MmkvStore.Companion.encodeBoolean(StringLookup.lookup(""), true);

        assertTrue(question() instanceof QuizResult.Error);
    }
}
