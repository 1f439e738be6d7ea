package com.prirato.sdk.core.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.prirato.sdk.core.offerwall.MmkvStore;
import com.prirato.sdk.core.strings.StringLookup;
import com.quiz.party.aboutu.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
}
