/*
 * Loads FungusErrorProvider from the app's bundled assets and checks how lookups fall back. A code
 * absent from the asset gives the asset's default entry, and a language absent from an entry gives
 * that entry's default-language text.
 */
package net.belbetec.settopbox.fungus.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FungusErrorProviderTest {

    @Test
    public void unknownCodesGetTheDefaultEntryOfTheAsset() {
        FungusErrorProvider provider = FungusErrorProvider.load(RuntimeEnvironment.getApplication().getAssets());
        // The assertions below expect "12345" to resolve to the default entry: picture
        // icon_error_00, a non-empty Thai message and retry on.
        FungusErrorProvider.Error error = provider.getError("12345");
        assertEquals("icon_error_00", error.getMainPicture());
        assertTrue(error.getMessage("th").length() > 0);
        assertTrue(error.isRetry());
    }

    @Test
    public void aLanguageMissingFromTheEntryFallsBackToTheDefaultLanguage() {
        FungusErrorProvider.Error error = FungusErrorProvider.load(RuntimeEnvironment.getApplication().getAssets())
                .getError("default");
        // German is the language taken as missing here, and its fallback message must equal the
        // English one. The optional picture for Thai is null rather than falling back.
        assertEquals(error.getMessage("en"), error.getMessage("de"));
        assertNull(error.getPictureOptional("th"));
    }
}
