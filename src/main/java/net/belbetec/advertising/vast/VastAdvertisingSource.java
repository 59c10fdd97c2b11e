/*
 * Wraps one VAST load as an RxJava ObservableOnSubscribe. On subscribe it fetches the URL with a
 * GET through the shared OkHttp client and parses the body with a pull parser. It then does one of
 * three things: passes a wrapper's follow-up URL to the callback and completes, emits the parsed
 * Advertising and completes, or signals an error. Loading, HTTP, XML and empty-media failures each
 * end the stream with onError and never reach onComplete. Nothing is signalled once the subscriber
 * has disposed.
 */
package net.belbetec.advertising.vast;

import android.util.Xml;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belbetec.advertising.core.Advertising;
import net.belbetec.advertising.core.AdvertisingSource;
import net.belbetec.advertising.core.AdvertisingSourceCallback;
import net.belbetec.advertising.core.exception.AdvertisingLoadingException;
import net.belbetec.advertising.core.exception.AdvertisingParsingException;
import net.belbetec.core.ssl.RequestSSLHandler;

import okhttp3.Request;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loads a VAST document with a GET and reads its first ad into an Advertising. A Wrapper ad is not
 * emitted: its VASTAdTagURI goes to the callback, which loads that URL in turn.
 */
@Deprecated
public class VastAdvertisingSource implements AdvertisingSource {

    private final AdvertisingSourceCallback callback;

    public VastAdvertisingSource(AdvertisingSourceCallback callback) {
        this.callback = callback;
    }

    @Override
    public ObservableOnSubscribe<Advertising> source(String url) {
        return emitter -> {
            String xml;
            // try-with-resources closes the response on every path, including the early return for
            // a failed status.
            try (Response response = RequestSSLHandler.getInstance().getOkhttpClient()
                    .newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx status or a missing body fails the load with the code in the message;
                // for example, a 404 gives "Response code: 404 for" followed by the URL.
                if (!response.isSuccessful() || response.body() == null) {
                    fail(emitter, new AdvertisingLoadingException("Response code: " + response.code() + " for " + url));
                    return;
                }
                xml = response.body().string();
            } catch (IOException | IllegalArgumentException e) {
                fail(emitter, new AdvertisingLoadingException("Loading failed: " + url, e));
                return;
            }

            Advertising advertising = new Advertising();
            String nextUrl;
            try {
                nextUrl = parse(xml, advertising);
            } catch (XmlPullParserException | IOException e) {
                fail(emitter, new AdvertisingParsingException("Invalid VAST document", e));
                return;
            }
            // The wrapper case is checked first, so any media files it lists are ignored and
            // nothing is emitted; the stream still completes after the callback.
            if (nextUrl != null) {
                callback.onNextUrl(nextUrl);
            } else if (advertising.getMediaFiles().isEmpty()) {
                fail(emitter, new AdvertisingParsingException("No media file in VAST document"));
                return;
            } else if (!emitter.isDisposed()) {
                emitter.onNext(advertising);
            }
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        };
    }

    private void fail(ObservableEmitter<Advertising> emitter, Exception e) {
        if (!emitter.isDisposed()) {
            emitter.onError(e);
        }
    }

    /**
     * Fills the ad from the first Ad element and returns the wrapper's VASTAdTagURI, or null for an
     * InLine ad. The first link of each tracking event, error, impression and click-through is kept.
     */
    private String parse(String xml, Advertising advertising) throws XmlPullParserException, IOException {
        // The list and map are attached to the ad before parsing and filled in place, so the ad
        // sees every entry the loop adds.
        List<String> mediaFiles = new ArrayList<>();
        Map<String, String> trackingEvents = new HashMap<>();
        advertising.setMediaFiles(mediaFiles);
        advertising.setTrackingEvents(trackingEvents);
        String nextUrl = null;
        int ads = 0;

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // The loop counts Ad start tags and stops at the second one, so only elements of the
            // first ad, and anything before it, are read.
            if ("Ad".equals(name) && ++ads > 1) {
                break;
            }
            switch (name) {
                case "VASTAdTagURI":
                    // nextText reads the element's text and moves to its end tag. A later
                    // VASTAdTagURI within the first ad replaces an earlier one.
                    nextUrl = parser.nextText().trim();
                    break;
                case "MediaFile":
                    mediaFiles.add(parser.nextText().trim());
                    break;
                case "Tracking":
                    String event = parser.getAttributeValue(null, "event");
                    String link = parser.nextText().trim();
                    // A Tracking element without an event attribute is skipped, and only the first
                    // link per event is kept; for example, of two start trackers the first wins.
                    if (event != null && !trackingEvents.containsKey(event)) {
                        trackingEvents.put(event, link);
                    }
                    break;
                case "Error":
                    String error = parser.nextText().trim();
                    if (advertising.getError() == null) {
                        advertising.setError(error);
                    }
                    break;
                case "Impression":
                    String impression = parser.nextText().trim();
                    if (advertising.getImpression() == null) {
                        advertising.setImpression(impression);
                    }
                    break;
                case "ClickThrough":
                    String clickThrough = parser.nextText().trim();
                    if (advertising.getClickThrough() == null) {
                        advertising.setClickThrough(clickThrough);
                    }
                    break;
                default:
                    break;
            }
        }
        // A VASTAdTagURI that is empty or only whitespace counts as no wrapper, so the ad is
        // treated as inline.
        return nextUrl == null || nextUrl.isEmpty() ? null : nextUrl;
    }
}
