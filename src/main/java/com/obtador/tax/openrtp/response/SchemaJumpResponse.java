package com.obtador.tax.openrtp.response;

import com.prirato.sdk.core.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

/** The schemes a bid may jump to, in order. */
public class SchemaJumpResponse implements Serializable {
    private ArrayList<String> schemes;

    /** Null when the bid has no scheme_jump array. */
    public static SchemaJumpResponse fromJson(JSONArray array) {
        if (array == null) {
            return null;
        }
        SchemaJumpResponse response = new SchemaJumpResponse();
        response.schemes = JsonUtil.toStringList(array);
        return response;
    }
}
