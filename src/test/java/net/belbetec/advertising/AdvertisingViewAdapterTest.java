/*
 * Checks how PlayboxAdvertisingViewAdapter turns one level of a Gson-parsed AdvertisingConfig into
 * a layout placement, a mode and a type. Each test parses a JSON literal that holds only zone
 * "home" and level key "l1_antv". It builds the adapter for Level.L1 and HOME_ZONE on
 * Robolectric's application and asserts on what the adapter reports.
 */
package net.belbetec.advertising;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.RelativeLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.belbetec.advertising.core.Level;
import net.belbetec.api.response.advertising.deprecated.AdvertisingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvertisingViewAdapterTest {

    /** A level centred along an edge of the screen lies on that edge, centred along it. */
    @Test
    public void aLevelCentredOnAnEdgeIsCentredAlongIt() {
        // Keys are the screen_location values fed into the JSON, spelled as given with a hyphen or
        // an underscore. Each expected list must be in ascending constant order, for example
        // ALIGN_PARENT_TOP (10) before CENTER_HORIZONTAL (14), because the rules are collected by
        // rising index.
        Map<String, List<Integer>> expected = Map.of(
                "top-center", List.of(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_HORIZONTAL),
                "bottom-center", List.of(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL),
                "center_left", List.of(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL),
                "center_right", List.of(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL));
        for (Map.Entry<String, List<Integer>> location : expected.entrySet()) {
            AdvertisingConfig config = new Gson().fromJson("{\"zones\":{\"home\":{\"l1_antv\":{\"screen_location\":\""
                    + location.getKey() + "\"}}}}", AdvertisingConfig.class);
            // getRules() is indexed by verb, and 0 means that rule is not set.
            int[] rules = new PlayboxAdvertisingViewAdapter(RuntimeEnvironment.getApplication(), config, Level.L1,
                    BaseAdvertisingViewAdapter.AdvertisingZoneEnum.HOME_ZONE).getParams().getRules();
            List<Integer> set = new ArrayList<>();
            // Scanning upward turns the rule array into the list of set verbs, so any extra rule
            // the adapter adds makes the lists differ.
            for (int verb = 0; verb < rules.length; verb++) {
                if (rules[verb] != 0) {
                    set.add(verb);
                }
            }
            // The key is the failure message, so a failure names the location that broke.
            assertEquals(location.getKey(), location.getValue(), set);
        }
    }

    /** A level's mode is read from its mode, beside its type. */
    @Test
    public void aLevelHasTheModeAndTypeItNames() {
        // Both fields sit in the same level object, and the adapter is expected to map each string
        // to its enum.
        AdvertisingConfig config = new Gson().fromJson("{\"zones\":{\"home\":{\"l1_antv\":{\"mode\":\"embed\",\"type\":\"video\"}}}}",
                AdvertisingConfig.class);
        BaseAdvertisingViewAdapter adapter = new PlayboxAdvertisingViewAdapter(RuntimeEnvironment.getApplication(), config, Level.L1,
                BaseAdvertisingViewAdapter.AdvertisingZoneEnum.HOME_ZONE);
        assertEquals(BaseAdvertisingViewAdapter.AdvertisingModeEnum.EMBED_MODE, adapter.getMode());
        assertEquals(BaseAdvertisingViewAdapter.AdvertisingTypeEnum.VIDEO_TYPE, adapter.type());
    }
}
