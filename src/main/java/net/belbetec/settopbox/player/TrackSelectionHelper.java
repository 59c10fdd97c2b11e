/*
 * Lists the video, audio and subtitle tracks a player has mapped, and applies the user's choice of
 * each by rewriting the parameters of one shared DefaultTrackSelector. The public override and
 * state methods scan the renderers of a MappedTrackInfo and pick the renderer of the wanted type
 * that has track groups. They hand that renderer to a private worker that walks its groups and
 * tracks. When a worker finds a match it sets an override on the selector and, for audio and
 * subtitles, records the chosen name in a VideoRenderersState. The static build methods turn a
 * Format into a readable label by joining only the properties that are known.
 */
package net.belbetec.settopbox.player;

import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;

/**
 * Helper for listing and overriding track selections in a {@link DefaultTrackSelector}.
 */
public class TrackSelectionHelper {

    /**
     * These renderer indices are read directly, without checking the renderer type: overrideAudio,
     * getAudioTracks and getSubtitlesTracks take audio to be renderer 1 and text to be renderer 2.
     */
    public static final int INDEX_AUDIO = 1;
    private static final int INDEX_TEXT = 2;

    /**
     * Shared by every override method; each one builds on the current parameters, so earlier
     * overrides stay in place until they are cleared or replaced.
     */
    private final DefaultTrackSelector selector;

    /**
     * @param selector The track selector.
     */
    public TrackSelectionHelper(
            DefaultTrackSelector selector) {
        this.selector = selector;
    }

    /**
     * Fills only the quality list of state. Each video renderer with at least one track group
     * replaces that list, so when there are several, the last one wins. A null info leaves state
     * unchanged.
     */
    public void getRenderersState(ExoPlayer player, MappingTrackSelector.MappedTrackInfo info, VideoRenderersState state) {
        if (info == null) {
            return;
        }

        for (int i = 0; i < info.getRendererCount(); i++) {
            if (info.getTrackGroups(i).length == 0) {
                continue;
            }
            if (player.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                state.setQuality(getVideoRenderers(info, i));
            }
        }
    }

    /**
     * Applies the height choice to every video renderer that has track groups; quality -1 clears
     * the override, and any other value is matched against track heights.
     */
    public void overrideVideo(ExoPlayer player, MappingTrackSelector.MappedTrackInfo info, int quality) {
        if (info == null) {
            return;
        }

        for (int i = 0; i < info.getRendererCount(); i++) {
            if (info.getTrackGroups(i).length == 0) {
                continue;
            }
            if (player.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                overrideVideo(info, i, quality);
            }
        }
    }

    /**
     * Only the first text renderer that has track groups is tried, and its result is returned as
     * is. False means a null argument, no such renderer, or no matching track.
     */
    public boolean overrideSubtitles(ExoPlayer player, MappingTrackSelector.MappedTrackInfo info, String name, VideoRenderersState state) {
        if (info == null || player == null) {
            return false;
        }

        for (int i = 0; i < info.getRendererCount(); i++) {
            if (info.getTrackGroups(i).length == 0) {
                continue;
            }
            if (player.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                return overrideSubtitles(info, i, name, state);
            }
        }

        return false;
    }

    /**
     * Only the first audio renderer that has track groups is tried. False means a null argument,
     * no such renderer, or no language that matches.
     */
    public boolean overrideAudio(ExoPlayer player, MappingTrackSelector.MappedTrackInfo info, String audio, VideoRenderersState state) {
        if (info == null || player == null) {
            return false;
        }

        for (int i = 0; i < info.getRendererCount(); i++) {
            if (info.getTrackGroups(i).length == 0) {
                continue;
            }

            if (player.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                return overrideAudio(info, i, audio, state);
            }
        }

        return false;
    }

    /**
     * Walks every track of the given renderer and stops at the first one whose language matches. A
     * track matches when pref contains its language ignoring case (pref "English eng" matches
     * "eng"), or when its language contains the saved local-player audio language in lower case.
     * Tracks without a language are skipped. The override always targets renderer INDEX_AUDIO,
     * with group and track positions taken from rendererIndex's groups. The name stored as the
     * current track is pref, not the matched code.
     */
    private boolean overrideAudio(MappingTrackSelector.MappedTrackInfo info, int rendererIndex, String pref, VideoRenderersState renderersState) {
        TrackGroupArray rendererTrackGroups = info.getTrackGroups(rendererIndex);
        DefaultTrackSelector.SelectionOverride override;

        for (int groupIndex = 0; groupIndex < rendererTrackGroups.length; groupIndex++) {
            TrackGroup trackGroup = rendererTrackGroups.get(groupIndex);

            for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                String language = trackGroup.getFormat(trackIndex).language;

                if (language == null) {
                    continue;
                }

                if (pref.toLowerCase().contains(language.toLowerCase()) ||
                        language.contains(ServiceLocator.getInstance()
                                .getPreferences().getLocalPlayerAudioLanguage().toLowerCase())) {
                    DefaultTrackSelector.Parameters.Builder parametersBuilder = selector.buildUponParameters();
                    override = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
                    parametersBuilder.setSelectionOverride(INDEX_AUDIO, info.getTrackGroups(INDEX_AUDIO), override);
                    selector.setParameters(parametersBuilder);
                    renderersState.setCurrentAudioTrack(pref);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Collects each distinct language from all tracks of the renderer, keeping only codes of at
     * most three characters with no slash. For example, "eng", "eng", "de", "en/fr" gives [eng,
     * de]. A null info gives an empty list.
     */
    public List<String> getAudioRenderers(MappingTrackSelector.MappedTrackInfo info, int rendererIndex) {
        List<String> audioRenderers = new ArrayList<>();

        if (info == null) {
            return audioRenderers;
        }

        TrackGroupArray rendererTrackGroups = info.getTrackGroups(rendererIndex);

        for (int groupIndex = 0; groupIndex < rendererTrackGroups.length; groupIndex++) {
            TrackGroup trackGroup = rendererTrackGroups.get(groupIndex);

            for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                Format format = trackGroup.getFormat(trackIndex);
                String language = format.language;

                if (format.language != null && isCorrectTrackId(language) && !audioRenderers.contains(language) && format.language.length() <= 3) {
                    audioRenderers.add(language);
                }
            }
        }

        return audioRenderers;
    }

    /**
     * Lists the language of every text track in track order, duplicates included. The localized
     * disable label is appended only when at least one language was found, so an empty list means
     * there is nothing to choose.
     */
    private List<String> getSubtitleRenderers(MappingTrackSelector.MappedTrackInfo info, int rendererIndex) {
        List<String> subtitles = new ArrayList<>();
        TrackGroupArray rendererTrackGroups = info.getTrackGroups(rendererIndex);

        for (int groupIndex = 0; groupIndex < rendererTrackGroups.length; groupIndex++) {
            TrackGroup trackGroup = rendererTrackGroups.get(groupIndex);

            for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                Format format = trackGroup.getFormat(trackIndex);
                boolean isTextTrack = MimeTypes.isText(format.sampleMimeType);
                if (isTextTrack && format.language != null && isCorrectTrackId(format.language)) {
                    subtitles.add(format.language);
                }
            }
        }

        if (subtitles.size() > 0) {
            subtitles.add(TvApplication.getInstance().getString(R.string.string_disable));
        }

        return subtitles;
    }

    /**
     * The first track with a non-null language decides the disable case: if pref is the disable
     * label, the whole renderer is turned off. Otherwise the first track whose lower-cased
     * language contains pref, or equals it, is forced. The disable check sits inside the loop, so
     * a renderer whose tracks all lack a language returns false even for the disable choice.
     */
    private boolean overrideSubtitles(MappingTrackSelector.MappedTrackInfo info, int rendererIndex, String pref, VideoRenderersState state) {
        TrackGroupArray rendererTrackGroups = info.getTrackGroups(rendererIndex);

        for (int groupIndex = 0; groupIndex < rendererTrackGroups.length; groupIndex++) {
            TrackGroup trackGroup = rendererTrackGroups.get(groupIndex);

            for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                String language = trackGroup.getFormat(trackIndex).language;

                if (language == null) {
                    continue;
                }

                if (pref.equals(getDISABLED())) {
                    selector.setParameters(selector.getParameters().buildUpon().setRendererDisabled(rendererIndex, true));
                    state.setCurrentSubtitleTrack(pref);
                    return true;
                } else if (language.toLowerCase().contains(pref) || language.equals(pref)) {
                    DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
                    // Re-enabling is needed because an earlier disable choice turns the renderer
                    // off; addOverride keys the override by the track group itself.
                    selector.setParameters(selector.getParameters().buildUpon()
                            .setRendererDisabled(rendererIndex, false)
                            .addOverride(new TrackSelectionOverride(trackGroup, trackIndex)));
                    state.setCurrentSubtitleTrack(pref);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Changes at most one group. With quality -1, the override on the first group is cleared at
     * its first track and both loops end. Otherwise the first track whose height equals quality
     * (for example 720) gets the override and both loops end. If nothing matches, the parameters
     * are left as they were.
     */
    private void overrideVideo(MappingTrackSelector.MappedTrackInfo info, int rendererIndex, int quality) {
        TrackGroupArray rendererTrackGroups = info.getTrackGroups(rendererIndex);

        nextGroup: for (int groupIndex = 0; groupIndex < rendererTrackGroups.length; groupIndex++) {
            final TrackGroup trackGroup = rendererTrackGroups.get(groupIndex);

            for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                final Format format = trackGroup.getFormat(trackIndex);

                // -1 means automatic quality
                if (quality == -1) {
                    selector.setParameters(selector.getParameters().buildUpon().clearOverride(trackGroup));
                    break nextGroup;
                }

                if (quality == format.height) {
                    selector.setParameters(selector.getParameters().buildUpon().addOverride(new TrackSelectionOverride(trackGroup, trackIndex)));
                    break nextGroup;
                }
            }
        }
    }

    /**
     * Builds one entry per video track, in group and track order, and then adds an automatic entry
     * with track id "-1". Requires a non-null info.
     */
    public List<VideoResolution> getVideoRenderers(MappingTrackSelector.MappedTrackInfo info, int rendererIndex) {
        List<VideoResolution> videoResolutions = new ArrayList<>();
        TrackGroupArray rendererTrackGroups = info.getTrackGroups(rendererIndex);
        // Holds the last non-null Format id seen, so a track without an id reuses the previous
        // track's id, or "-1" if none came before.
        String trackId = "-1";

        for (int groupIndex = 0; groupIndex < rendererTrackGroups.length; groupIndex++) {
            TrackGroup trackGroup = rendererTrackGroups.get(groupIndex);

            for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                final Format format = trackGroup.getFormat(trackIndex);
                if (format.id != null) {
                    trackId = format.id;
                }
                // isSupportQuality returns true for any height, so with the non-short-circuit OR
                // every entry is marked supported, while checkDeviceSupport is still called.
                boolean isSupportedOnDevice = checkDeviceSupport(info, rendererIndex,
                        groupIndex, trackIndex) | isSupportQuality(format.height);

                videoResolutions.add(new VideoResolution(format.width, format.height, trackId, isSupportedOnDevice));
            }
        }

        videoResolutions.add(new VideoResolution(TvApplication.getInstance().getString(R.string.string_auto)));

        return videoResolutions;
    }

    /**
     * Rejects any value containing a slash: "en" passes and "en/fr" does not.
     */
    public static boolean isCorrectTrackId(String trackId) {
        return !trackId.contains("/");
    }

    /**
     * Joins the parts that fit the sample type and skips any that are unknown. Video gives
     * resolution, bitrate, id and MIME type, for example "1920x1080, 5.00Mbit, id:1, video/avc".
     * Audio puts language and channel/sample-rate text in front, and other types use language,
     * bitrate, id and MIME type. If every part is empty, the label is "unknown".
     */
    public static String buildTrackName(Format format) {
        String trackName;
        if (MimeTypes.isVideo(format.sampleMimeType)) {
            trackName =
                    joinWithSeparator(
                            joinWithSeparator(
                                    joinWithSeparator(buildResolutionString(format),
                                            buildBitrateString(format)),
                                    buildTrackIdString(format)),
                            buildSampleMimeTypeString(format));
        } else if (MimeTypes.isAudio(format.sampleMimeType)) {
            trackName =
                    joinWithSeparator(
                            joinWithSeparator(
                                    joinWithSeparator(
                                            joinWithSeparator(buildLanguageString(format),
                                                    buildAudioPropertyString(format)),
                                            buildBitrateString(format)),
                                    buildTrackIdString(format)),
                            buildSampleMimeTypeString(format));
        } else {
            trackName =
                    joinWithSeparator(
                            joinWithSeparator(
                                    joinWithSeparator(buildLanguageString(format),
                                            buildBitrateString(format)),
                                    buildTrackIdString(format)),
                            buildSampleMimeTypeString(format));
        }
        return trackName.length() == 0 ? "unknown" : trackName;
    }

    private static String buildResolutionString(Format format) {
        return format.width == Format.NO_VALUE || format.height == Format.NO_VALUE
                ? ""
                : format.width + "x" + format.height;
    }

    private static String buildHeightString(Format format) {
        return format.height == Format.NO_VALUE ? "" : format.height + "";
    }

    private static String buildAudioPropertyString(Format format) {
        return format.channelCount == Format.NO_VALUE || format.sampleRate == Format.NO_VALUE
                ? ""
                : format.channelCount + "ch, " + format.sampleRate + "Hz";
    }

    /**
     * The "und" (undetermined) language code is shown as nothing, the same as a missing language.
     */
    private static String buildLanguageString(Format format) {
        return TextUtils.isEmpty(format.language) || "und".equals(format.language) ? "" :
                format.language;
    }

    /**
     * Bitrate is in bits per second, so 2500000 becomes "2.50Mbit". Locale.US keeps the decimal
     * point a dot whatever the device locale.
     */
    private static String buildBitrateString(Format format) {
        return format.bitrate == Format.NO_VALUE
                ? ""
                : String.format(Locale.US, "%.2fMbit", format.bitrate / 1000000f);
    }

    /**
     * An empty side is dropped rather than joined, so missing parts never leave a stray ", "
     * separator.
     */
    private static String joinWithSeparator(String first, String second) {
        return first.length() == 0 ? second : (second.length() == 0 ? first : first + ", " + second);
    }

    private static String buildTrackIdString(Format format) {
        return format.id == null ? "" : ("id:" + format.id);
    }

    private static String buildSampleMimeTypeString(Format format) {
        return format.sampleMimeType == null ? "" : format.sampleMimeType;
    }

    public static boolean isSupportQuality(int height) {
        return true;
    }

    /**
     * True only when the renderer reports that it can play this exact track format.
     */
    private boolean checkDeviceSupport(MappingTrackSelector.MappedTrackInfo info, int rendererIndex,
                                       int groupIndex, int trackIndex) {
        return info.getTrackSupport(rendererIndex, groupIndex, trackIndex) ==
                C.FORMAT_HANDLED;
    }

    /**
     * This localized label is both the last list entry for turning subtitles off and the value
     * overrideSubtitles compares against, so both must come from this one resource.
     */
    public static String getDISABLED() {
        return TvApplication.getInstance().getResources().getString(R.string.string_disable);
    }

    /**
     * Unlike getAudioRenderers, this looks only at the first format of each group of renderer
     * INDEX_AUDIO and keeps duplicates. It returns an empty list when there is no selector or no
     * mapped info yet.
     */
    public List<String> getAudioTracks() {
        List<String> audioTracks = new ArrayList<>();

        if (selector == null) {
            return audioTracks;
        }

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = selector.getCurrentMappedTrackInfo();

        if (mappedTrackInfo == null) {
            return audioTracks;
        }

        TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(INDEX_AUDIO);

        for (int i = 0; i < trackGroupArray.length; i++) {
            TrackGroup trackGroup = trackGroupArray.get(i);
            String language = trackGroup.getFormat(0).language;

            if (language != null && TrackSelectionHelper.isCorrectTrackId(language) && language.length() <= 3) {
                audioTracks.add(language);
            }
        }

        return audioTracks;
    }

    /**
     * Applies the same rules as getAudioTracks to renderer INDEX_TEXT, and appends the disable
     * label only when some language was kept.
     */
    public List<String> getSubtitlesTracks() {
        List<String> subtitlesTracks = new ArrayList<>();

        if (selector == null) {
            return subtitlesTracks;
        }

        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = selector.getCurrentMappedTrackInfo();

        if (mappedTrackInfo == null) {
            return subtitlesTracks;
        }

        TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(INDEX_TEXT);

        for (int i = 0; i < trackGroupArray.length; i++) {
            TrackGroup trackGroup = trackGroupArray.get(i);
            String language = trackGroup.getFormat(0).language;

            if (language != null && TrackSelectionHelper.isCorrectTrackId(language) && language.length() <= 3) {
                subtitlesTracks.add(language);
            }
        }

        if (!subtitlesTracks.isEmpty()) {
            subtitlesTracks.add(getDISABLED());
        }

        return subtitlesTracks;
    }
}
