/*
 * Checks that BasicSettingsFactory.loadFactory chooses its factory from the Build values that
 * Robolectric's ShadowBuild fakes, and that it throws for a device it does not recognise. Each
 * case sets the Build fields before calling loadFactory, so the choice is made from the values
 * present at call time.
 */
package net.belbetec.settopbox.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasicSettingsFactoryTest {

    @Test
    public void factoryFollowsTheDeviceThatBuildDescribes() {
        ShadowBuild.setManufacturer("INSPUR");
        ShadowBuild.setBrand("Inspur");
        assertTrue(BasicSettingsFactory.loadFactory() instanceof DeviceInspurSettingsFactory);

        // reset clears the manufacturer and brand set above, so the emulator case rests on the
        // fingerprint alone.
        ShadowBuild.reset();
        ShadowBuild.setFingerprint("generic/sdk_google_atv_x86/generic_x86:9/PSR1.180720.117/5875966:userdebug/test-keys");
        assertTrue(BasicSettingsFactory.loadFactory() instanceof EmulatorSettingsFactory);
    }

    @Test
    public void otherDevicesAreRefused() {
        ShadowBuild.setManufacturer("SomeVendor");
        ShadowBuild.setFingerprint("somevendor/box/box:9/1/1:user/release-keys");
        try {
            BasicSettingsFactory.loadFactory();
            // fail() throws an AssertionError, which is not a RuntimeException, so it escapes the
            // catch and fails the test; only a RuntimeException with exactly this message passes.
            fail();
        } catch (RuntimeException e) {
            assertEquals("Unsupported device", e.getMessage());
        }
    }
}
