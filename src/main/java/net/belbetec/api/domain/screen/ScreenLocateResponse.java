/*
 * Gson model of the locate reply: a locations block carrying a single screen and a list of
 * screens, readable through getters only.
 */
package net.belbetec.api.domain.screen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.belbetec.api.response.common.BaseResponse;
import net.belbetec.api.response.screen.Screen;

public class ScreenLocateResponse extends BaseResponse
{
    @SerializedName("locations")
    @Expose
    private Locations locations;

    public Locations getLocations()
    {
        return locations;
    }

    public static class Locations
    {
        @SerializedName("screen")
        @Expose
        private Screen screen;

        /**
         * If the key is absent in the JSON, Gson leaves this list null rather than empty.
         */
        @SerializedName("screens")
        @Expose
        private List<Screen> screens;

        public Screen getScreen()
        {
            return screen;
        }

        public List<Screen> getScreens()
        {
            return screens;
        }
    }
}
