/*
 * Extends ExoPlayer's DefaultTrackSelector so that, once a preferred audio language is set, audio
 * selection picks a supported track in that language before falling back to the default logic.
 * setLanguage normalizes a name or code into a Locale through locale(), and each track's
 * Format.language goes through the same mapping. selectAudioTrack then compares only the language
 * part of the two. A match produces a single-track definition on that track's renderer; no
 * preference or no match hands the choice to the superclass unchanged.
 */
package net.belbetec.player.exo;

import android.content.Context;
import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.Locale;

import net.belbetec.logger.Logger;

public class BelbetecDefaultTrackSelector extends DefaultTrackSelector {
    private static final String TAG = "BelbetecDefaultTrackSelect";

    /**
     * Null until setLanguage receives a non-null value; setLanguage(null) sets it back to null and
     * restores default audio selection.
     */
    private Locale preferredAudioLanguage;

    public BelbetecDefaultTrackSelector(Context context, ExoTrackSelection.Factory trackSelectionFactory) {
        super(context, trackSelectionFactory);
    }

    @Override
    protected Pair<ExoTrackSelection.Definition, Integer> selectAudioTrack(
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
            int[][][] rendererFormatSupports,
            int[] rendererMixedMimeTypeAdaptationSupports,
            Parameters params)
            throws ExoPlaybackException {

        if (preferredAudioLanguage == null) return super.selectAudioTrack(mappedTrackInfo,
                rendererFormatSupports, rendererMixedMimeTypeAdaptationSupports, params);

        // Go through the tracks and find a supported track with the preferred language.
        int rendererIndex = -1;
        int groupIndex = -1;
        int trackIndex = -1;
        // The break below only leaves the innermost track loop, so scanning continues over later
        // groups and renderers, and the last matching track found in iteration order is the one
        // used.
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (mappedTrackInfo.getRendererType(i) != C.TRACK_TYPE_AUDIO) continue;
            for (int j = 0; j < mappedTrackInfo.getTrackGroups(i).length; j++) {
                TrackGroup trackGroup = mappedTrackInfo.getTrackGroups(i).get(j);
                int[] trackFormatSupport = rendererFormatSupports[i][j];

                for (int k = 0; k < trackGroup.length; k++) {
                    Format trackFormat = trackGroup.getFormat(k);
                    // Support is judged by DefaultTrackSelector's rule, which also admits tracks
                    // beyond the renderer's capabilities when the parameters allow it.
                    if (isSupported(trackFormatSupport[k], params.exceedRendererCapabilitiesIfNecessary)) {
                        if (trackFormat.language != null && !trackFormat.language.isEmpty()) {
                            // Track tags go through the same mapping as the preference, so a track
                            // tagged "eng" matches a preference of "en", since both become
                            // Locale.ENGLISH.
                            Locale trackLanguage = locale(trackFormat.language);
                            if (trackLanguage != null &&
                                    trackLanguage.getLanguage().equals(preferredAudioLanguage.getLanguage())) {
                                rendererIndex = i;
                                groupIndex = j;
                                trackIndex = k;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // If no preferred language track was found, fall back to the default DefaultTrackSelector.
        if (groupIndex == -1) {
            return super.selectAudioTrack(mappedTrackInfo, rendererFormatSupports,
                    rendererMixedMimeTypeAdaptationSupports, params);
        }

        // The three indices are set together, so a groupIndex other than -1 means rendererIndex
        // and trackIndex are valid too.
        TrackGroup trackGroup = mappedTrackInfo.getTrackGroups(rendererIndex).get(groupIndex);
        // The definition names only the matched track, paired with its renderer index as
        // DefaultTrackSelector expects.
        return Pair.create(new ExoTrackSelection.Definition(trackGroup, trackIndex), rendererIndex);
    }

    public void setLanguage(String language) {
        Logger.debug(TAG, "set language: " + language);

        preferredAudioLanguage = locale(language);
    }

    /**
     * Matching is case-insensitive because input is lowercased with Locale.ROOT. Listed names,
     * short codes and Thai names map to fixed Locales, and any other value falls through.
     */
    private Locale locale(String language) {
        if (language == null) return null;

        switch (language.toLowerCase(Locale.ROOT)) {
            // English
            case "en":
            case "english":
            case "eng":
            case "อังกฤษ":
                return Locale.ENGLISH;
            // French
            case "france":
            case "fra":
            case "ฝรั่งเศส":
                return Locale.FRANCE;
            // German
            case "ger":
            case "เยอรมนี":
            case "germany":
                return Locale.GERMANY;
            // Chinese
            case "china":
            case "จีน":
            case "cha":
                return Locale.CHINA;
            // Japanese
            case "japan":
            case "jpn":
            case "ญี่ปุ่น":
                return Locale.JAPAN;
            // Korean
            case "korea":
            case "kor":
            case "เกาหลี":
                return new Locale("ko");
            // Hindi
            case "hi":
            case "india":
            case "ind":
            case "อินเดีย":
                return new Locale("hi");
            // Thai
            case "th":
            case "tha":
            case "thai":
            case "ไทย":
                return new Locale("th");
            default:
                break;
        }

        // Unlisted values become a Locale built from the raw string, so a plain two-letter code
        // such as "es" still matches tracks tagged "es".
        return new Locale(language);
    }
}
