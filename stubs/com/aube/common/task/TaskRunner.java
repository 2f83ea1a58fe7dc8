// Stand-in for the task library's TaskRunner: runs work later on the main thread.
package com.aube.common.task;

import android.os.Handler;
import android.os.Looper;

public final class TaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
