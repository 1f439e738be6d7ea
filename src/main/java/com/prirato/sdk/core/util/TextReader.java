/*
 * Reads a whole InputStream into one String using the given charset.
 */
package com.prirato.sdk.core.util;

import com.prirato.sdk.core.adcallbacks.TextHelper;
import com.prirato.sdk.core.util2.TaggedLogger;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class TextReader {
    public static final String LOG_TAG = TextHelper.normalize("");

    /**
     * Returns null, after logging, on any exception or Error, including a null stream or charset.
     */
    public static String readStream(InputStream inputStream, Charset charset) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(inputStream, charset);

            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(isr);
            String line;
            // Line terminators are dropped, so lines are joined directly.
            for (line = br.readLine(); line != null; line = br.readLine()) {
                sb.append(line);
            }
            String content = sb.toString();
            return content;
        } catch (Exception | Error e) {
            TaggedLogger.error(LOG_TAG, e.toString());
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the caller's stream, on success or failure.
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return null;
    }
}
