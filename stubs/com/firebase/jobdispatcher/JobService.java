/*
 * Stand-in for Firebase JobDispatcher's JobService (the library is not served): the service that the
 * dispatcher binds with com.firebase.jobdispatcher.ACTION_EXECUTE to start and stop a job.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {
    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) {
        // This stub returns null. The library's JobService returns its binder.
        return null;
    }
}
