package com.prirato.sdk.core.model;

import android.content.Context;
import android.text.TextUtils;

import com.obtador.tax.openrtp.response.VideoResponse;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.util.XmlUtil;
import com.prirato.sdk.core.util2.TaggedLogger;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds the VideoAdData of a bid from its video (the RTB "video" object, else the native/"vast"
 * adm's video): the media URL, and the inline VAST document's media file, trackers and companion.
 */
public class VideoAdDataParser {

    /** Never null: a bid without video or with unreadable VAST gives empty data. */
    public static VideoAdData parse(Context context, Bid bid) {
        VideoAdData data = new VideoAdData();
        if (bid == null) {
            return data;
        }
        data.clickType = bid.getClickAction() == Bid.TYPE_APP_DOWNLOAD ? 1 : 2;
        VideoResponse video = bid.getVideoResponse();
        if (video == null && bid.getNativeResponse() != null) {
            video = bid.getNativeResponse().getVideo();
        }
        if (video == null) {
            return data;
        }
        if (!TextUtils.isEmpty(video.getUrl())) {
            data.videoUrl = video.getUrl();
        }
        if (!TextUtils.isEmpty(video.getVast())) {
            try {
                parseVast(data, video.getVast());
            } catch (Exception e) {
                TaggedLogger.info("nath", "parse vast error : " + e);
            }
        }
        return data;
    }

    /**
     * Reads the elements wherever they sit in the document. The media URL of the video object wins
     * over the VAST MediaFile; an mp4 MediaFile wins over other types.
     */
    public static void parseVast(VideoAdData data, String vast) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setCoalescing(true);
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(vast.getBytes("UTF-8")));

        NodeList mediaFiles = doc.getElementsByTagName("MediaFile");
        Node media = null;
        for (int i = 0; i < mediaFiles.getLength(); i++) {
            Node node = mediaFiles.item(i);
            if (media == null) {
                media = node;
            }
            if ("video/mp4".equalsIgnoreCase(XmlUtil.getAttribute(node, "type"))) {
                media = node;
                break;
            }
        }
        if (media != null) {
            if (data.videoUrl == null) {
                data.videoUrl = XmlUtil.getNodeText(media);
            }
            Integer width = XmlUtil.getIntAttribute(media, "width");
            data.videoWidth = width != null ? width : 0;
        }

        NodeList trackings = doc.getElementsByTagName("Tracking");
        for (int i = 0; i < trackings.getLength(); i++) {
            Node node = trackings.item(i);
            String url = XmlUtil.getNodeText(node);
            String event = XmlUtil.getAttribute(node, "event");
            if (TextUtils.isEmpty(url) || event == null) {
                continue;
            }
            switch (event) {
                case "start":
                    data.startTrackers.add(url);
                    break;
                case "firstQuartile":
                    data.firstQuartileTrackers.add(url);
                    break;
                case "midpoint":
                    data.midPointTrackers.add(url);
                    break;
                case "thirdQuartile":
                    data.thirdQuartileTrackers.add(url);
                    break;
                case "complete":
                    data.completeTrackers.add(url);
                    break;
                case "creativeView":
                    // Only the companion's (Companion > TrackingEvents > Tracking).
                    if ("Companion".equals(node.getParentNode().getParentNode().getNodeName())) {
                        data.companionImpTrackers.add(url);
                    }
                    break;
                default:
                    break;
            }
        }

        addTexts(doc, "Impression", data.impTrackers);
        addTexts(doc, "ClickTracking", data.clickTrackers);
        addTexts(doc, "CompanionClickTracking", data.companionClickTrackers);
        data.clickThroughUrl = firstText(doc, "ClickThrough");
        data.companionClickThroughUrl = firstText(doc, "CompanionClickThrough");
        // The companion's resources only: a Linear's Icons hold StaticResources too.
        NodeList companions = doc.getElementsByTagName("Companion");
        if (companions.getLength() > 0) {
            Element companion = (Element) companions.item(0);
            data.coverUrl = firstText(companion, "StaticResource");
            data.companionHtml = firstText(companion, "HTMLResource");
            data.companionIframeUrl = firstText(companion, "IFrameResource");
        }
    }

    public static void addTexts(Document doc, String tag, ArrayList<String> out) {
        NodeList nodes = doc.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            String text = XmlUtil.getNodeText(nodes.item(i));
            if (!TextUtils.isEmpty(text)) {
                out.add(text);
            }
        }
    }

    public static String firstText(Document doc, String tag) {
        return firstText(doc.getDocumentElement(), tag);
    }

    public static String firstText(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        return nodes.getLength() > 0 ? XmlUtil.getNodeText(nodes.item(0)) : null;
    }
}
