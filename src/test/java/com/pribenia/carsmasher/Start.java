package com.pribenia.carsmasher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.facebook.internal.FacebookInitProvider;
import com.sdk.ads.AdManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README's run command): Robolectric hosts the app as Android would, then the game's part
 * is played once, so that each message the game receives through UnitySendMessage is printed.
 * Not one of the tests: surefire does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // The test runs through JUnit so that Robolectric's runner sets up Android first. Calling
        // run() directly would have no Android environment.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when the test passed, so a script can tell a failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Does Android's part once Robolectric has created MyApplication: grants the manifest's
     * permissions, runs the manifest's content provider, then launches MainActivity.
     */
    public static MainActivity launch() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, as if the user had accepted them all.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The provider runs before the activity is launched, as Android starts the manifest's
        // providers before any activity.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        // Runs whatever is posted to the main looper, where SDK callbacks and messages to the game
        // wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        AdManager ads = AdManager.getInstance(launch());
        // Each idle lets the callbacks of one call run before the next call. unlockOverLevel comes
        // first because showing an interstitial before it sends nothing.
        idle();
        ads.unlockOverLevel("{}");
        idle();
        ads.showAd("{\"adType\":1,\"adPlace\":3}");
        idle();
        ads.showAd("{\"adType\":2,\"adPlace\":1}");
        idle();
        ads.trackGameEvent("{\"type\":\"level\",\"level\":\"2\"}");
        idle();
    }
}
