/*
 * Launches MainActivity through Start.launch and checks that the application object is
 * MyApplication and that the first child of the content view is the activity's own mUnityPlayer.
 */
package com.pribenia.carsmasher;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheUnityPlayerInMyApplication() throws Exception {
        MainActivity activity = Start.launch();

        assertTrue(activity.getApplication() instanceof MyApplication);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // assertSame requires the very object held in the field, not just some UnityPlayer.
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
    }
}
