package com.prirato.sdk.core.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.util2.TaggedLogger;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EnvironmentChecker {
  public static String TAG = "";

  public static boolean hasSuspiciousMapping(){
    boolean result = false;
    try {
      Set<String> libraries = new HashSet<>();
      String mapName = StringDecoder.decode("") + android.os.Process.myPid()
          + StringDecoder.decode("");
      BufferedReader reader = new BufferedReader(new FileReader(mapName));
      String line;
      while ((line = reader.readLine()) != null) {
        if (line.endsWith(StringDecoder.decode("")) || line.endsWith(StringDecoder.decode(""))) {
          int n = line.lastIndexOf(" ");
          libraries.add(line.substring(n + 1));
        }
      }
      for (String library : libraries) {
        if(library.contains(StringDecoder.decode(""))) {
          TaggedLogger.debug(TAG, StringDecoder.decode("") + library);
          result = true;
        }
        if(library.contains(StringDecoder.decode(""))) {
          TaggedLogger.debug(TAG, StringDecoder.decode("") + library);
          result = true;
        }
      }
      reader.close();
    } catch (Exception e) {
      TaggedLogger.error(TAG, StringDecoder.decode(""));
    }
    return result;
  }

  public static boolean hasSuspiciousApp(Context context) {
    boolean result = false;

    try {
      List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(
          PackageManager.GET_META_DATA);
      if (packages == null)
        return false;
      for (ApplicationInfo packageInfo : packages) {
        if (packageInfo.packageName.equals(StringDecoder.decode(""))) {
          TaggedLogger.debug(TAG, StringDecoder.decode(""));
          result = true;
        }
        if (packageInfo.packageName.equals(StringDecoder.decode(""))) {
          TaggedLogger.debug(TAG, StringDecoder.decode(""));
          result = true;
        }
      }
    } catch (Exception e) {
      TaggedLogger.error(TAG, StringDecoder.decode(""));
    }
    return result;
  }

  public static boolean hasSuspiciousStackTrace(Context context) {
    try {
      throw new Exception(StringDecoder.decode(""));
    } catch (Exception e) {
      boolean result = false;
      int matchCount = 0;
      for (StackTraceElement element : e.getStackTrace()) {
        // Flags the second frame found for this class
        if (element.getClassName().equals(StringDecoder.decode(""))
            && ++matchCount == 2) {
          TaggedLogger.debug(TAG, StringDecoder.decode(""));
          result = true;
        }

        if (element.getClassName().equals(StringDecoder.decode(""))
            && element.getMethodName().equals(StringDecoder.decode(""))) {
          TaggedLogger.debug(TAG, StringDecoder.decode(""));
          result = true;
        }

        if (element.getClassName().equals(StringDecoder.decode(""))
            && element.getMethodName().equals(StringDecoder.decode(""))) {
          TaggedLogger.debug(TAG, StringDecoder.decode(""));
          result = true;
        }

        if (element.getClassName().equals(StringDecoder.decode(""))
            && element.getMethodName().equals(StringDecoder.decode(""))) {
          TaggedLogger.debug(TAG, StringDecoder.decode(""));
          result = true;
        }
      }
      return result;
    }
  }

  public static boolean isCompromised(Context context) {
    return hasSuspiciousApp(context) || hasSuspiciousStackTrace(context)
               || hasSuspiciousMapping();
  }
}
