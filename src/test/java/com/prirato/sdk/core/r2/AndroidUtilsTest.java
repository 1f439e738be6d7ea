package com.prirato.sdk.core.r2;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;

import com.quiz.party.aboutu.base.karp.QuizService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {

    @Test
    public void whenStartingIsRefusedTheServiceIsBoundWithAutoCreate() {
        // a context that may not start services (as in the background) and notes how it is asked to bind
        List<String> binds = new ArrayList<>();
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public ComponentName startService(Intent service) {
                throw new IllegalStateException("Not allowed to start service");
            }

            @Override
            public boolean bindService(Intent service, ServiceConnection conn, int flags) {
                binds.add(service.getComponent().getClassName() + " flags " + flags);
                return true;
            }
        };

        AndroidUtils.startServiceOrBind(context, QuizService.class);

        assertEquals(List.of(QuizService.class.getName() + " flags " + Context.BIND_AUTO_CREATE), binds);
    }
}
