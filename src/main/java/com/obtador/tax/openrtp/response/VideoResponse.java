package com.obtador.tax.openrtp.response;

import java.io.Serializable;

import org.json.JSONObject;

/** The video of a bid: a media URL and/or the VAST document describing it. */
public class VideoResponse implements Serializable {
    private String url;
    private String vast;

    /** Null when the bid has no video object. */
    public static VideoResponse fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        VideoResponse video = new VideoResponse();
        video.url = json.optString("url");
        video.vast = json.optString("vast");
        return video;
    }

    public String getUrl() {
        return url;
    }

    /** The VAST XML, "" when the bid carries none. */
    public String getVast() {
        return vast;
    }
}
