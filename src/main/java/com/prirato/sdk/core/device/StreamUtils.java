/*
 * Reads a whole input stream as text in the given charset and returns it as a single string.
 */
package com.prirato.sdk.core.device;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import com.prirato.sdk.core.crypt.StringCrypt;

public class StreamUtils {

    public static final String ENCODING_NAME = StringCrypt.decrypt("");

    /**
     * Lines are joined without separators, so "a\nb" reads as "ab", and any read error returns
     * null rather than partial text. Closing the reader in finally also closes the stream that was
     * passed in.
     */
    public static String readStream(InputStream inputStream, Charset encoding) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, encoding);
            StringBuilder sb = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String readLine = bufferedReader.readLine();
            while (true) {
                String line = readLine;
                if (line == null) {
                    break;
                }
                sb.append(line);
                readLine = bufferedReader.readLine();
            }
            return sb.toString();
        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
