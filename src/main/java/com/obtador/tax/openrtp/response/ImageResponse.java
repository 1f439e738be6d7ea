package com.obtador.tax.openrtp.response;

import java.io.Serializable;

import org.json.JSONObject;

/** One image of a native bid. */
public class ImageResponse implements Serializable {
    private String imageUrl;

    /** An entry is either the URL itself or an object with "url". */
    static ImageResponse fromJson(Object entry) {
        ImageResponse image = new ImageResponse();
        image.imageUrl = entry instanceof JSONObject ? ((JSONObject) entry).optString("url") : String.valueOf(entry);
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
