// Stand-in for the adjoe SDK (not served here): a WorkManager worker of the SDK. The SDK's background
// work (usage upload, triggers) does not run here, so it does nothing and reports success.
package io.adjoe.sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class IdleDeviceWorker extends Worker {
    public IdleDeviceWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
