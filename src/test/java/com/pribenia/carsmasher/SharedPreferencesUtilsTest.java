/*
 * Checks SharedPreferencesUtils under Robolectric. Each typed setter must read back from the same
 * preferences file, while the other file stays unaffected. Missing keys give false, 0, 0L or "".
 * setString leaves the old value in place when given "" or null, and delete removes the key so
 * that exists turns false.
 */
package com.pribenia.carsmasher;

import static com.pribenia.carsmasher.SharedPreferencesUtils.KEY_CONFIG;
import static com.pribenia.carsmasher.SharedPreferencesUtils.KEY_GAME_INFO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilsTest {

    @Test
    public void valuesReadBackPerFileWithDefaultsForMissingEntries() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a fresh application, so entries from the other test do not
        // carry over.
        SharedPreferencesUtils.setBoolean(context, KEY_CONFIG, "sound", true);
        SharedPreferencesUtils.setInt(context, KEY_CONFIG, "level", 7);
        // 1L << 40 is 1099511627776, beyond int range, so the value only reads back intact if it
        // is really stored as a long.
        SharedPreferencesUtils.setLong(context, KEY_CONFIG, "played", 1L << 40);
        SharedPreferencesUtils.setString(context, KEY_GAME_INFO, "car", "red");

        assertTrue(SharedPreferencesUtils.getBoolean(context, KEY_CONFIG, "sound"));
        assertEquals(7, SharedPreferencesUtils.getInt(context, KEY_CONFIG, "level"));
        assertEquals(1L << 40, SharedPreferencesUtils.getLong(context, KEY_CONFIG, "played"));
        assertEquals("red", SharedPreferencesUtils.getString(context, KEY_GAME_INFO, "car"));

        // These keys were written only to KEY_CONFIG, so reading them from KEY_GAME_INFO proves
        // the two files are separate and that the defaults apply.
        assertFalse(SharedPreferencesUtils.getBoolean(context, KEY_GAME_INFO, "sound"));
        assertEquals(0, SharedPreferencesUtils.getInt(context, KEY_GAME_INFO, "level"));
        assertEquals(0L, SharedPreferencesUtils.getLong(context, KEY_GAME_INFO, "played"));
        assertEquals("", SharedPreferencesUtils.getString(context, KEY_CONFIG, "car"));
        // getAllString must return exactly the one entry written to that file.
        assertEquals(Collections.singletonMap("car", "red"), SharedPreferencesUtils.getAllString(context, KEY_GAME_INFO));
    }

    @Test
    public void emptyStringsKeepTheOldValueAndDeleteRemovesIt() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setString(context, KEY_GAME_INFO, "car", "red");
        // Neither "" nor null may overwrite "red".
        SharedPreferencesUtils.setString(context, KEY_GAME_INFO, "car", "");
        SharedPreferencesUtils.setString(context, KEY_GAME_INFO, "car", null);
        assertEquals("red", SharedPreferencesUtils.getString(context, KEY_GAME_INFO, "car"));

        assertTrue(SharedPreferencesUtils.exists(context, KEY_GAME_INFO, "car"));
        SharedPreferencesUtils.delete(context, KEY_GAME_INFO, "car");
        assertFalse(SharedPreferencesUtils.exists(context, KEY_GAME_INFO, "car"));
    }
}
