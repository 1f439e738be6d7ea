package com.obtador.tax.openrtp.response;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The native content of a bid: title, description, images and an optional video. */
public class NativeResponse implements Serializable {
    private String title;
    private String desc;
    private final ArrayList<ImageResponse> images = new ArrayList<>();
    private VideoResponse video;

    /** Null when the bid has no native object. */
    public static NativeResponse fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        NativeResponse response = new NativeResponse();
        response.title = json.optString("title");
        response.desc = json.optString("desc");
        JSONArray images = json.optJSONArray("images");
        for (int i = 0; images != null && i < images.length(); i++) {
            response.images.add(ImageResponse.fromJson(images.opt(i)));
        }
        if (response.images.isEmpty() && !TextUtils.isEmpty(json.optString("image"))) {
            response.images.add(ImageResponse.fromJson(json.optString("image")));
        }
        response.video = VideoResponse.fromJson(json.optJSONObject("video"));
        return response;
    }

    /**
     * Reads an "adm" object: its content sits in a nested "native" object when there is one. A
     * "vast" adm is itself the video (its "vast" key holds the VAST XML).
     */
    public static NativeResponse fromJsonTax(JSONObject admJson) {
        if (admJson == null) {
            return null;
        }
        JSONObject nativeJson = admJson.optJSONObject("native");
        NativeResponse response = fromJson(nativeJson != null ? nativeJson : admJson);
        if (response.video == null && "vast".equalsIgnoreCase(admJson.optString("type"))) {
            response.video = VideoResponse.fromJson(admJson);
        }
        return response;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<ImageResponse> getImages() {
        return images;
    }

    /** Null when the ad has no video. */
    public VideoResponse getVideo() {
        return video;
    }
}
