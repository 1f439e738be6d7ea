package com.obtador.tax.openrtp.response;

import java.io.Serializable;

import org.json.JSONObject;

/** The rich-text (banner/HTML) content of a bid: HTML markup or a single image URL. */
public class RichTextResponse implements Serializable {
    private String html;
    private String imageUrl;

    /** Null when the bid has no such object. */
    public static RichTextResponse fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        RichTextResponse response = new RichTextResponse();
        response.html = json.optString("html");
        response.imageUrl = json.optString("image");
        return response;
    }

    /** An "html" adm object has the same keys. */
    public static RichTextResponse fromJsonTax(JSONObject admJson) {
        return fromJson(admJson);
    }

    public String getHtml() {
        return html;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
