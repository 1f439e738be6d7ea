/*
 * Tree of feedback choices parsed from JSON. Each node has a display name, a value and an optional
 * list of child options, parsed recursively from its own options field. FeedbackAdapter uses that
 * child list to decide whether to show an arrow.
 */
package com.prirato.sdk.core.feedback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedbackOption {
    public String name;
    public List<FeedbackOption> options;
    public String value;

    // Returns null when the string is not a JSON array, e.g. for an option without sub-options.
    public static List<FeedbackOption> parseOptions(String optionStr) {
        try {
            List<FeedbackOption> options = new ArrayList<>();
            JSONArray array = new JSONArray(optionStr);
            for (int i = 0, count = array.length(); i < count; i++) {
                // An element that is not an object gives null here, and the resulting exception
                // makes the whole call return null.
                JSONObject object = array.optJSONObject(i);
                FeedbackOption option = new FeedbackOption();
                option.value = object.optString("value");
                option.name = object.optString("name");
                // A nested array comes back from optString as JSON text and is parsed again here.
                // A missing key gives an empty string, which is not an array, so leaf options get
                // null children rather than an empty list.
                option.options = parseOptions(object.optString("options"));
                options.add(option);
            }
            return options;
        } catch (Exception | Error err) {
            err.printStackTrace();
            return null;
        }
    }
}
