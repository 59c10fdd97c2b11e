/*
 * Checks that a UserPreference for key "user" reports ENGLISH before anything is set, and that a
 * THAI choice written through one instance is read back later.
 */
package net.belbetec.core.preference;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserPreferenceTest {

    @Test
    public void interfaceLanguageDefaultsToEnglishAndPersists() {
        Context context = RuntimeEnvironment.getApplication();
        UserPreference preference = new UserPreference(context, "user");
        assertEquals(PreferredLanguage.ENGLISH, preference.getUserInterfaceLanguage());

        preference.setUserInterfaceLanguage(PreferredLanguage.THAI);
        // A second instance on the same context and key is built, so the value must outlive the
        // object that wrote it.
        assertEquals(PreferredLanguage.THAI, new UserPreference(context, "user").getUserInterfaceLanguage());
    }
}
