/*
 * Tree of feedback choices parsed from a JSON array; each element's options string is parsed again
 * by the same method to build its children.
 */
package com.prirato.sdk.core.r7;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackOption {
	public String id;
	public String name;
	public List<FeedbackOption> options;

	/**
	 * Any exception or error returns null for the whole call. A non-object element makes
	 * jsonOption null and throws, dropping the entire list, and a missing or non-array options
	 * value leaves that option's children null.
	 */
	public static List<FeedbackOption> parseOptions(String json) {
		try {
			List<FeedbackOption> options = new ArrayList<FeedbackOption>();
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); ++i) {
				JSONObject jsonOption = jsonArray.optJSONObject(i);
				FeedbackOption option = new FeedbackOption();
				option.id = jsonOption.optString("");
				option.name = jsonOption.optString("name");
				option.options = parseOptions(jsonOption.optString("options"));
				options.add(option);
			}
			return options;
		} catch (Exception | Error e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<FeedbackOption> getOptions() {
		return options;
	}
}
