/*
 * File helpers that catch their own errors. resolveFile builds a File from an optional directory
 * and a name and can create it. readFile returns a file's lines joined together, and
 * writeBytes/writeString write through resolveFile with create set. Failures appear as null
 * returns or silently skipped writes.
 */
package com.prirato.sdk.core.device;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import com.prirato.sdk.core.crypt.StringCrypt;

public final class FileUtils {

    public static final String DEFAULT_KEY = StringCrypt.decrypt("");

    /**
     * A null dir means name is used as a path by itself. A non-null dir that is not a directory
     * yields null. With create true, an absent file is created, and null is returned if creation
     * fails.
     */
    public static synchronized File resolveFile(File dir, String name, boolean create) {
        if (name == null) {
            return null;
        }
        File result = null;
        if (dir != null && dir.isDirectory()) {
            result = new File(dir, name);
        } else if (dir == null) {
            result = new File(name);
        }
        if (create && !ensureFile(result)) {
            return null;
        }
        return result;
    }

    /**
     * Line breaks are dropped, so a file with lines "a" and "b" reads as "ab". Any read error
     * returns null instead of partial text.
     */
    public static String readFile(File file) {
        StringBuilder sb = new StringBuilder();
        FileInputStream fileInputStream = null;
        BufferedReader bufferedReader = null;
        try {
            fileInputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            return sb.toString();
        } catch (Exception | Error e) {
            return null;
        } finally {
            // either stream may still be null; close failures are ignored
            try {
                fileInputStream.close();
            } catch (Exception | Error e) {
            }
            try {
                bufferedReader.close();
            } catch (Exception | Error e) {
            }
        }
    }

    /**
     * If resolveFile returns null, the FileOutputStream constructor throws, and the write is
     * skipped without notice. append chooses between appending and truncating.
     */
    public static void writeBytes(byte[] data, File dir, String fileName, boolean append) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(resolveFile(dir, fileName, true), append);
            fileOutputStream.write(data);
            fileOutputStream.flush();
        } catch (Exception | Error e) {
        } finally {
            try {
                fileOutputStream.close();
            } catch (Exception | Error e) {
            }
        }
    }

    public static void writeString(String content, File dir, String fileName, boolean append) {
        // The bytes use the platform default charset.
        writeBytes(content.getBytes(), dir, fileName, append);
    }

    /**
     * Returns true when the file already exists or was just created, and false on any failure,
     * including a null file.
     */
    public static boolean ensureFile(File file) {
        try {
            if (file.exists()) {
                return true;
            }
            return file.createNewFile();
        } catch (Exception | Error e) {
            return false;
        }
    }
}
