/*
 * Expands placeholder tokens in a list of template strings with values taken from an AppInfo, and
 * returns a new list in the same order.
 */
package com.prirato.sdk.core.util;

import com.prirato.sdk.core.util2.TaggedLogger;

import com.prirato.sdk.core.adcallbacks.TextHelper;
import com.prirato.sdk.core.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class TemplateUtils {

    public static final String TOKEN_1 = TextHelper.normalize("");
    public static final String TOKEN_2 = TextHelper.normalize("");
    public static final String TOKEN_3 = TextHelper.normalize("");
    public static final String TOKEN_4 = TextHelper.normalize("");
    public static final String TOKEN_5 = TextHelper.normalize("");
    public static final String TOKEN_6 = TextHelper.normalize("");
    public static final String TOKEN_7 = TextHelper.normalize("");

    public static ArrayList fillTemplates(List<String> templates, AppInfo appInfo) {
        ArrayList<String> finalList = null;
        // A null list, a null appInfo or an empty list each return null, not an empty list.
        if (templates != null && appInfo != null) {
            if (templates.size() != 0) {
                finalList = new ArrayList();
                for (String t : templates) {
                    // Replacements run in token order and each replaces every occurrence, so a
                    // value inserted for an earlier token is itself scanned for later tokens.
                    // Every valueForToken result must be non-null, since String.replace throws on
                    // null.
                    String temp = t.replace(TOKEN_1, appInfo.valueForToken1()).replace(TOKEN_2, appInfo.valueForToken2()).replace(TOKEN_3, appInfo.valueForToken3()).replace(TOKEN_4, appInfo.valueForToken4()).replace(TOKEN_5, appInfo.valueForToken5()).replace(TOKEN_6, appInfo.valueForToken6()).replace(TOKEN_7, appInfo.valueForToken7());
                    finalList.add(temp);
                }
            }
        }
        return finalList;
    }
}
