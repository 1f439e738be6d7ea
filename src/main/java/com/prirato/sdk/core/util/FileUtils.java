/*
 * Small file helpers that swallow every exception and Error. resolveFile builds and optionally
 * creates a File, writeBytes and writeText write through it, and readFileText reads a file back as
 * one string. Failures show up only as a null result, a false flag, or, in the writers, nothing
 * written.
 */
package com.prirato.sdk.core.util;

import com.prirato.sdk.core.util2.TaggedLogger;

import com.prirato.sdk.core.adcallbacks.TextHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public final class FileUtils {
    public static final String TAG = TextHelper.normalize("");


    /**
     * A null fileName gives null. With a null dir the name is used as a path on its own. With a
     * dir that is not an existing directory, ret stays null and the result is null. With
     * autoCreate, the file is returned only if it exists or could be created.
     */
    public static synchronized File resolveFile(File dir, String fileName, boolean autoCreate) {
        if (fileName == null) {
            return null;
        } else {
            File ret = null;
            if (dir != null && dir.isDirectory()) {
                ret = new File(dir, fileName);
            } else if (dir == null) {
                ret = new File(fileName);
            }
            if (autoCreate != true || createFileIfAbsent(ret)) {
                return ret;
            } else {
                return null;
            }
        }
    }

    public static String readFileText(File target) {
        BufferedReader reader = null;
        FileInputStream fis = null;
        StringBuilder sb = new StringBuilder();
        try {
            fis = new FileInputStream(target);
            reader = new BufferedReader(new InputStreamReader(fis));

            String line;
            // Lines are appended without separators, so a file holding "a" and "b" on two lines
            // reads back as "ab".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception | Error error) {
            return null;
        } finally {
            // Either stream may still be null if opening failed; the resulting exception is caught
            // like any other close failure.
            try {
                fis.close();
            } catch (Exception | Error error) {
            }
            try {
                reader.close();
            } catch (Exception | Error error) {
            }
        }
    }

    public static void writeBytes(byte[] bytes, File dir, String fileName, boolean append) {
        File target = resolveFile(dir, fileName, true);
        FileOutputStream fos = null;
        try {
            // If resolveFile returned null, building the stream throws and the write is skipped
            // silently; append false truncates an existing file.
            fos = new FileOutputStream(target, append);
            fos.write(bytes);
            fos.flush();
        } catch (Exception | Error error) {
        } finally {
            try {
                fos.close();
            } catch (Exception | Error error) {
            }
        }
    }

    /**
     * True when the file already exists or was just created. createNewFile does not create missing
     * parent directories, so a missing parent yields false.
     */
    public static boolean createFileIfAbsent(File target) {
        boolean flag = false;
        try {
            if (!target.exists()) {
                if (target.createNewFile()) {
                    flag = true;
                }
            } else {
                flag = true;
            }
        } catch (Exception | Error error) {
        }
        return flag;
    }

    public static void writeText(String text, File dir, String fileName, boolean append) {
        // Encodes the text with the platform default charset.
        writeBytes(text.getBytes(), dir, fileName, append);
    }
}
