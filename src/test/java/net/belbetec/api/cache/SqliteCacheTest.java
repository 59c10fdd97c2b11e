/*
 * Checks SqliteCache's two stores on a fresh database. Items are put, read back by int id with an
 * optional item type, and cleared. A response cached under a request string is then removed
 * through ApiUtilKt.removeFromCache. CacheDbHelper's static instance is cleared first, so the
 * cache opens its database for this test's application.
 */
package net.belbetec.api.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import net.belbetec.api.cache.db.CacheDbHelper;
import net.belbetec.api.request.VoD.ItemCardDA;
import net.belbetec.api.response.common.Item;
import net.belbetec.api.util.ApiUtilKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SqliteCacheTest {

    private static Item item(String json) {
        return new Gson().fromJson(json, Item.class);
    }

    @Test
    public void itemsComeBackByIntIdAndTypeAndResponsesCanBeRemoved() throws Exception {
        // Without this reset, a CacheDbHelper instance left over from an earlier test could be
        // reused.
        Field field = CacheDbHelper.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        field.set(null, null);
        SqliteCache cache = new SqliteCache(RuntimeEnvironment.getApplication());

        cache.putItems(Arrays.asList(
                item("{\"id\":\"ch1\",\"iid\":1,\"itype\":\"item_live\",\"title\":\"One\",\"start\":\"2024-01-02 10:00:00\"}"),
                item("{\"id\":\"m2\",\"iid\":2,\"itype\":\"item_mov_vod\",\"title\":\"Two\"}")));

        // Only id 1 is item_live: 2 has another type and 3 was never stored, and both are skipped
        // without error.
        List<Item> live = cache.getItems(Arrays.asList(1L, 2L, 3L), "item_live");
        assertEquals(1, live.size());
        assertEquals("One", live.get(0).getTitle());
        // For a live item, the parsed start and the program start time are the same value.
        assertEquals(live.get(0).getStart(), live.get(0).getProgramStartTime());
        // A null type matches any type, so both stored items come back.
        assertEquals(2, cache.getItems(Arrays.asList(1L, 2L), null).size());
        cache.clearItems();
        assertTrue(cache.getItems(Arrays.asList(1L, 2L), null).isEmpty());

        // Overriding the base URL fixes the request string without a configured server; only the
        // string is used, and nothing is sent.
        ItemCardDA request = new ItemCardDA("7") {
            @Override
            protected String getBaseServerUrl() {
                return "http://127.0.0.1:9";
            }
        };
        cache.putResponse(request.getRequestString(), "{}", 1000, 0);
        assertNotNull(cache.getResponse(request.getRequestString()));
        // Removal is keyed by the same request string the entry was stored under.
        ApiUtilKt.removeFromCache(request, cache);
        assertNull(cache.getResponse(request.getRequestString()));
    }
}
