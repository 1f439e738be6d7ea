/*
 * Builds debug snapshots of the SDK's stored state. readAndClearLogs drains the DebugLogger file
 * into a list of lines. dumpDatabase reads every table of the SDK database into JSON and adds the
 * result of dumpPreferences under a second key. The methods are static and share no fields, and
 * they log most failures through DebugLogger. Each one returns an empty list or an empty
 * JSONObject instead of null when it has no data to give.
 */
package com.prirato.sdk.core.playtime;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import io.adjoe.sdk.DatabaseContentProvider;
import io.adjoe.sdk.SharedPreferencesProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Constructs a JSONObject Containing all the Shared Preferences and Database Tables
 * Also Contains Log Information from the DebugLogger
 */
public class DebugReport {


    /**
     * This method retrieves the log file contents, and deletes the file
     * @return the lines of the log file
     */
    public static List<String> readAndClearLogs() {
        // When logging is disabled the log file is not touched at all, and the caller gets an
        // immutable empty list instead of a fresh ArrayList.
        if (!DebugLogger.isEnabled()) {
            return Collections.emptyList();
        }
        List<String> usageLogs = new ArrayList<>();
        Scanner scanner = null;
        try {
            // The whole file is read into memory before it is deleted. If the file is missing or
            // unreadable, Scanner throws, the catch returns whatever lines were already collected
            // (usually none), and the file stays in place.
            File log = DebugLogger.getLogFile();
            scanner = new Scanner(log);
            while (scanner.hasNextLine()) {
                usageLogs.add(scanner.nextLine());
            }

            // The log is emptied by deleting the file and creating it again, and the result of the
            // create is only logged. If delete fails, the same lines stay on disk and the next
            // call returns them again.
            if (log.delete()) {
                DebugLogger.logInfo("AdjoeDevKitHelper", "Created New Log File: " + log.createNewFile());
            }
        } catch (Exception e) {
            DebugLogger.logWarning("AdjoeDevKitHelper", "Unhandled Exception While Retrieving Logs");
        } finally {
            // scanner is still null here only when getLogFile or the Scanner constructor threw.
            if (scanner != null) {
                scanner.close();
            }
        }
        return usageLogs;
    }

    /**
     * This method retrieves every element from the Database, and every shared preference stored by the SDK.
     * @param context Context
     * @return All stored data as a JSON Object
     */
    @NonNull
    public static JSONObject dumpDatabase(@NonNull Context context) {
        final List<String> tableNames = DatabaseContentProvider.b;

        final AdjoeDatabaseHelper databaseHelper = new AdjoeDatabaseHelper(context, "adjoe.db", null, 21);
        SQLiteDatabase adjoeDB = databaseHelper.getReadableDatabase();

        // A null database gives a plain empty object with no Preferences key, while the normal
        // path below includes preferences.
        if (adjoeDB == null) {
            DebugLogger.logWarning("AdjoeDevKitHelper", "getRawReadableDatabase returned null");
            return new JSONObject();
        }

        final JSONArray jsonArray = new JSONArray();

        List<String> tables = new ArrayList<>();
        // Table names come from sqlite_master, so every table in the file is dumped, including any
        // internal tables that SQLite or Android keep there.
        Cursor c = adjoeDB.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);

        if (c == null) {
            tables = Collections.emptyList();
        } else {
            try {
                // With no tables, or a failure partway through the read, the list stays empty or
                // partial and the dump goes on with whatever names were collected.
                if (!c.moveToFirst()) {
                    tables = Collections.emptyList();
                } else {
                    while (!c.isAfterLast()) {
                        tables.add(c.getString(c.getColumnIndex("name")));
                        c.moveToNext();
                    }
                }
            } catch (Exception e) {
                DebugLogger.logError("AdjoeDevKitHelper", "Caught Exception While Retrieving DB Tables", e);
            } finally {
                c.close();
            }
        }

        for (String tableName : tables) {
            Cursor cursor = adjoeDB.rawQuery("SELECT * FROM " + tableName, null);
            // A table with no rows fails moveToFirst. It is left out of DBTables entirely and only
            // a warning is logged, so it does not appear with an empty Data array.
            if (cursor != null && cursor.moveToFirst()) {
                JSONArray finalArray = new JSONArray();
                try {
                    while (!cursor.isAfterLast()) {
                        int columns = cursor.getColumnCount();
                        JSONObject outJson = new JSONObject();
                        // Every column is stored as a string. For a row with id 7 and a NULL note,
                        // the object is {"id":"7","note":""}. A column whose getString throws,
                        // such as a BLOB, becomes "<Not Stringy Type>", so one odd value does not
                        // drop the row.
                        for (int i = 0; i < columns; i++) {
                            if (cursor.getColumnName(i) != null) {
                                try {
                                    if (cursor.getString(i) != null) {
                                        outJson.put(cursor.getColumnName(i), cursor.getString(i));
                                    } else {
                                        outJson.put(cursor.getColumnName(i), "");
                                    }
                                } catch (Exception e) {
                                    outJson.put(cursor.getColumnName(i), "<Not Stringy Type>");
                                }
                            }
                        }
                        finalArray.put(outJson);
                        cursor.moveToNext();
                    }
                } catch (Exception e) {
                    DebugLogger.logError("AdjoeDevKitHelper", "Unhandled Exception while dumping DB TableName=" + tableName, e);
                } finally {
                    cursor.close();
                }
                // This step runs even when the row loop threw, so the table is still reported with
                // the rows read before the failure.
                try {
                    JSONObject tableObject = new JSONObject();
                    tableObject.put("TableName", tableName);
                    tableObject.put("Data", finalArray);
                    jsonArray.put(tableObject);
                } catch (Exception e) {
                    DebugLogger.logError("AdjoeDevKitHelper", "Unhandled Exception while Constructing JSON for TableName=" + tableName, e);
                }
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                DebugLogger.logWarning("AdjoeDevKitHelper", "adjoeDB.rawQuery returned null or empty cursor for tableName=" + tableName);
            }
        }
        // The database is closed before preferences are read; dumpPreferences does not use it.
        adjoeDB.close();
        try {
            // The result has the shape {"DBTables":[{"TableName":name,"Data":[row
            // objects]}],"Preferences":{...}}.
            JSONObject jObj = new JSONObject();
            jObj.put("DBTables", jsonArray);
            jObj.put("Preferences", dumpPreferences(context));
            return jObj;
        } catch (Exception e) {
            DebugLogger.logError("AdjoeDevKitHelper", "Unhandled Exception while Constructing Root JSON Object", e);
        }
        return new JSONObject();
    }

    /**
     * This method retrieves all the saved shared preferences of the SDK
     * @param context Context
     * @return All Shared Preferences
     */
    public static JSONObject dumpPreferences(@NonNull Context context) {
        try {
            // Each entry of the returned map is copied into one flat JSON object. org.json's put
            // removes a key whose value is null, so null-valued entries are left out. Any
            // exception, such as a null key, throws away the partial object and returns an empty
            // one.
            Map<String, String> allPrefs = SharedPreferencesProvider.p(context);

            JSONObject json = new JSONObject();

            for (Map.Entry<String, String> entry : allPrefs.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
            return json;
        } catch (Exception e) {
            DebugLogger.logError("AdjoeDevKitHelper", "Unhandled Exception while Retrieving Shared Preferences", e);
        }
        return new JSONObject();
    }
}
