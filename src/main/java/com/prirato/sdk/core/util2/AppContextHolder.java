/*
 * Keeps a process-wide Context set through init or setContext and hands out the default
 * SharedPreferences for it. The preferences are either looked up on each call or cached once in
 * PrefsHolder.
 */
package com.prirato.sdk.core.util2;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppContextHolder
{
    public static Context appContext;
    
    public static void setContext(Context context) {
        Context useContex = context;
        // When SdkConfig.useContextWrapper is on, an Application is stored wrapped in a
        // ContextWrapper; any other Context is stored as given.
        if (SdkConfig.useContextWrapper && (useContex instanceof Application)) {
            useContex = new ContextWrapper(useContex);
        }
        appContext = useContex;
    }
    
    public static SharedPreferences getPrefs() 
    {
        return getDefaultPrefs();
    }
    
    public static SharedPreferences getDefaultPrefs() 
    {
        // Looked up on every call, so it follows the current appContext.
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }
    
    public static SharedPreferences getHolderPrefs() 
    {
        return PrefsHolder.getPrefs();
    }
    
    public static class PrefsHolder {
        /**
         * Filled once, when the JVM first initializes PrefsHolder, so appContext must already be
         * set by then. Later setContext calls do not change it.
         */
        public static SharedPreferences prefs = AppContextHolder.getPrefs();
        
        public static SharedPreferences getPrefs() 
        {
            return prefs;
        }
    }
    
    public static Context getContext() 
    {
        return appContext;
    }
    
    public static void init(Context context) 
    {
        AppContextHolder.setContext(context);
    }
}
