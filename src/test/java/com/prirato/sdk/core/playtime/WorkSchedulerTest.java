package com.prirato.sdk.core.playtime;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import io.adjoe.sdk.s0;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WorkSchedulerTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // a fresh WorkManager per test, running its work on the calling thread, over an in-memory database
        Configuration config = new Configuration.Builder()
                .setExecutor(Runnable::run)
                .setTaskExecutor(Runnable::run)
                .build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    @Test
    public void enqueuesTheSdkWorkers() throws Exception {
        WorkScheduler.enqueueReadUploadWork();
        WorkScheduler.enqueueIdleDeviceWork(ExistingWorkPolicy.REPLACE);
        WorkScheduler.enqueueTriggerWork();

        WorkManager workManager = WorkManager.getInstance(context);
        assertEquals(1, workManager.getWorkInfosByTag("ReadUploadWorker").get().size());
        List<WorkInfo> idle = workManager.getWorkInfosForUniqueWork("IdleDeviceWorker").get();
        assertEquals(1, idle.size());
        assertEquals(1, workManager.getWorkInfosForUniqueWork("RUN_TRIGGER").get().size());
        assertEquals(true, idle.get(0).getTags().contains("IdleDeviceWorker"));
        // the builder inherits setInitialDelay, and the idle worker waits its minute
        assertEquals(60_000L, WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao()
                .getWorkSpec(idle.get(0).getId().toString()).initialDelay);
    }

    @Test
    public void rewardNotificationUsesThePlaytimeChannelAndWholeMinutes() {
        s0 app = new s0(context.getPackageName(), 0);

        RewardNotifier.showRewardNotification(context, app, 50, 150);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = Shadows.shadowOf(manager)
                .getNotification(app.v(), app.v().hashCode() + 84751);
        assertEquals("playtime_default", notification.getChannelId());
        // 150 is shown as 2 whole minutes
        assertEquals("You earned rewards for 2 minutes of play.",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("+50 rewards", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
