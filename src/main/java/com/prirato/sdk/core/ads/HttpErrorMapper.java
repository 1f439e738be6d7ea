/*
 * Maps an HTTP status to an AdError2: 204 means no fill, 408 and 504 get one code, other statuses
 * of 500 and above another, and all remaining statuses a fourth.
 */
package com.prirato.sdk.core.ads;

import com.prirato.sdk.core.adcallbacks.AdError2;

public class HttpErrorMapper {
    public static AdError2 mapHttpStatusToError(int status) {
        if (status == 204) {
            return AdError2.ofCode3("No Fill");
        }
        // Checked before the 500 rule, so 504 lands here rather than in ofCode0.
        if (status == 408 || status == 504) {
            return AdError2.ofCode4("Http Status Code is " + status);
        }
        if (status >= 500) {
            return AdError2.ofCode0("Http Status Code is " + status);
        }
        return AdError2.ofCode1("Http Status Code is " + status);
    }
}
