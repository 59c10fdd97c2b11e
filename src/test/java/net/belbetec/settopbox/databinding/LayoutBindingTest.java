/*
 * Inflates several layouts through their generated binding classes and checks that the bound
 * fields hold the expected views. This covers nested includes, a platform widget id and a binding
 * from the market package.
 */
package net.belbetec.settopbox.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.market.databinding.HeaderRowIconBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With a plain Application, the manifest's Application and its start-up work do not run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    private LayoutInflater inflater() {
        // The theme wrapper lets theme attributes that the layouts use resolve during inflation.
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void layoutsInflateWithTheirCommittedBindings() {
        LayoutInflater inflater = inflater();

        LayoutCardMovieBinding movie = LayoutCardMovieBinding.inflate(inflater);
        // The title view must sit directly inside the info field.
        assertEquals(movie.infoField, movie.cardMovieTitle.getParent());

        // Both item_epg includes are bound separately and keep their own views.
        MediaControllerLiveBinding live = MediaControllerLiveBinding.inflate(inflater);
        assertNotSame(live.currentEpgItemView.channelEpgTitle, live.nextEpgItemView.channelEpgTitle);
        assertNotNull(live.epgList);

        ProgramGuideTableRowDetailBinding detail = ProgramGuideTableRowDetailBinding.inflate(inflater);
        // The resolution view is reached through the nested binding of the track meta include.
        assertNotNull(detail.programTrackMeta.resolution);

        LeanbackPreferenceBinding preference = LeanbackPreferenceBinding.inflate(inflater);
        // The field binds a view whose id is the platform's widget_frame, not an app id.
        assertEquals(android.R.id.widget_frame, preference.widgetFrame.getId());

        assertNotNull(HeaderRowIconBinding.inflate(inflater).headerLabel);
    }
}
