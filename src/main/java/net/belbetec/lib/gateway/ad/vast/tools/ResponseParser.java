/*
 * Turns an XML ad response into a DtoVast. GsonXml binds the text onto the Response classes, then
 * parseXml follows Ad, InLine, the first Creative and its Linear element to sort the media URLs,
 * group the tracking links by event and convert the skip offset to seconds. One GsonXml instance
 * is built per parser and reused by every parseXml call.
 */
package net.belbetec.lib.gateway.ad.vast.tools;

import com.stanfy.gsonxml.GsonXml;
import com.stanfy.gsonxml.GsonXmlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belbetec.lib.gateway.ad.vast.dto.DtoVast;
import net.belbetec.lib.gateway.ad.vast.response.ResponseMediaFile;
import net.belbetec.lib.gateway.ad.vast.response.ResponseTrackingEvent;
import net.belbetec.lib.gateway.ad.vast.response.ResponseVast;

import org.xmlpull.v1.XmlPullParserFactory;

public class ResponseParser {

    private final GsonXml gsonXml;

    public ResponseParser() {
        this.gsonXml = new GsonXmlBuilder()
                .setXmlParserCreator(() -> {
                    try {
                        return XmlPullParserFactory.newInstance().newPullParser();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                })
                .create();
    }

    public DtoVast parseXml(String response) {
        // A missing element anywhere along the Ad, InLine, Creatives, Linear chain, or an empty
        // Creatives list, throws NullPointerException or IndexOutOfBoundsException instead of
        // returning null.
        ResponseVast vast = gsonXml.fromXml(response, ResponseVast.class);
        List<String> media = new ArrayList<>();
        List<String> redirect = new ArrayList<>();
        for (ResponseMediaFile mediaFiles: vast.getAd().getInLine().getCreatives().get(0).getLinear().getMediaFiles()) {
            // A URL containing both ".mp4" and ".xml" lands in both lists; a URL containing
            // neither is dropped.
            if (mediaFiles.getUrl().contains(".mp4")) {
                media.add(mediaFiles.getUrl());
            }
            if (mediaFiles.getUrl().contains(".xml")) {
                redirect.add(mediaFiles.getUrl());
            }
        }
        Map<String, List<String>> tracking = new HashMap<>();
        for (ResponseTrackingEvent trackingEvent: vast.getAd().getInLine().getCreatives().get(0).getLinear().getTrackingEvents()) {
            List<String> trackings;
            // Events that share a name append to one list in document order, so two "start"
            // entries give start mapped to [link1, link2].
            if (tracking.containsKey(trackingEvent.getEventName())) {
                trackings = tracking.get(trackingEvent.getEventName());
            } else {
                trackings = new ArrayList<>();
                tracking.put(trackingEvent.getEventName(), trackings);
            }
            trackings.add(trackingEvent.getEventNotificationLink());
        }
        Short skipOffset = getSecondsFromText(vast.getAd().getInLine().getCreatives().get(0).getLinear().getSkipOffset());
        // Only the first ".xml" URL becomes the redirect; when there is none, the redirect is
        // null.
        return new DtoVast(vast.getAd().getId(), media, tracking, (redirect.size() >= 1) ? redirect.get(0) : null, skipOffset, vast.getAd().getInLine().getError());
    }

    // Converts "HH:MM:SS" to seconds; null if the text is missing, malformed or out of range
    private Short getSecondsFromText(String text) {
        try {
            // For "00:01:05" this gives seconds 5, minutes 1*60 = 60 and hours 0, for a total of
            // 65.
            Short seconds = Short.parseShort(text.split(":")[2]);
            Short minutes = (short) (Short.parseShort(text.split(":")[1]) * 60);
            Short hours = (short) (Short.parseShort(text.split(":")[0]) * 60 * 60);
            // The three parts are added as int before Short parses the result, so a total above
            // 32767, such as "00:546:08" giving 32768, throws and ends in the catch.
            return  new Short(Integer.toString(seconds + minutes + hours));
        } catch (Exception e) {
            return null;
        }
    }

}
