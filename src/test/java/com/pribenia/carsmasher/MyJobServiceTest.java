/*
 * Checks that the manifest routes JobDispatcher's execute action to MyJobService. It also checks
 * that a created service returns false from both onStartJob and onStopJob, after logging one fixed
 * line under the MyJobService tag.
 */
package com.pribenia.carsmasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.firebase.jobdispatcher.JobParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyJobServiceTest {

    @Test
    public void registeredJobRunsAndEndsAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.firebase.jobdispatcher.ACTION_EXECUTE").setPackage(app.getPackageName()), 0);
        // get(0) throws if no service in the manifest answers the action.
        assertEquals(MyJobService.class.getName(), services.get(0).serviceInfo.name);

        MyJobService service = Robolectric.buildService(MyJobService.class).create().get();
        // An empty anonymous implementation is enough to serve as the job.
        JobParameters job = new JobParameters() {
        };
        // false from onStartJob tells the dispatcher that no work is left running for this job.
        assertFalse(service.onStartJob(job));
        assertFalse(service.onStopJob(job));
        assertEquals("Performing long running task in scheduled job", ShadowLog.getLogsForTag("MyJobService").get(0).msg);
    }
}
