/*
 * Opens an SQLite database and creates tables whose real names are a shared decoded prefix plus a
 * caller-given virtual name, keeping a list of the virtual names it knows. createTable builds the
 * CREATE statement by joining decoded fragments around the real name and the SCHEMA_PART
 * constants, runs it, and then records the virtual name; registerTable records a name without
 * touching the database. getTableName maps a recorded name back to its real name, so a table must
 * be created or registered on this instance before it can be looked up.
 */
package com.prirato.sdk.core.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prirato.toolbox.StringFog;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类
 */
public class TableDbHelper extends SQLiteOpenHelper {
    public static final String TABLE_PREFIX = StringFog.decrypt("");
    public static final String SCHEMA_PART_D = StringFog.decrypt("");
    public static final String SCHEMA_PART_E = StringFog.decrypt("");
    public static final String SCHEMA_PART_F = StringFog.decrypt("");
    public static final String SCHEMA_PART_G = StringFog.decrypt("");
    public static final String SCHEMA_PART_H = StringFog.decrypt("");
    public static final String SCHEMA_PART_I = StringFog.decrypt("");
    public static final String SCHEMA_PART_J = StringFog.decrypt("");
    public static final String SCHEMA_PART_K = StringFog.decrypt("");
    public static final String SCHEMA_PART_L = StringFog.decrypt("");
    public static final String SCHEMA_PART_M = StringFog.decrypt("");

    /**
     * Held in memory only and empty for each new instance, so tables already on disk must be
     * registered again before getTableName resolves them.
     */
    public List<String> tableNames;

    public TableDbHelper(Context context, String name, int version) {
        super(context, name, null, version);
        tableNames = new ArrayList<>();
    }

    public String getTableName(String virtualTableName) {
        // Example: once "ads" is registered the result is TABLE_PREFIX + "ads"; an unregistered
        // name gives null, which callers must check.
        if (tableNames.contains(virtualTableName)) {
            return TABLE_PREFIX + virtualTableName;
        } else {
            return null;
        }
    }

    //实际表名为前缀加虚拟表名，建表后登记虚拟表名
    public void createTable(SQLiteDatabase sqLiteDatabase, String virtualTableName) {
        String realTableName = TABLE_PREFIX + virtualTableName;
        StringBuilder sb = new StringBuilder();
        sb.append(StringFog.decrypt(""));
        sb.append(realTableName);
        sb.append(StringFog.decrypt(""));
        sb.append(SCHEMA_PART_D);
        sb.append(StringFog.decrypt(""));
        sb.append(SCHEMA_PART_E);
        sb.append(StringFog.decrypt(""));
        sb.append(SCHEMA_PART_F);
        sb.append(StringFog.decrypt(""));
        sb.append(SCHEMA_PART_G);
        sb.append(StringFog.decrypt(""));
        sb.append(SCHEMA_PART_H);
        sb.append(StringFog.decrypt(""));
        sb.append(SCHEMA_PART_I);
        sb.append(StringFog.decrypt(""));
        sb.append(SCHEMA_PART_J);
        sb.append(StringFog.decrypt(""));
        sb.append(SCHEMA_PART_K);
        sb.append(StringFog.decrypt(""));
        sb.append(SCHEMA_PART_L);
        sb.append(StringFog.decrypt(""));
        sb.append(SCHEMA_PART_M);
        sb.append(StringFog.decrypt(""));
        String sql = sb.toString();
        // If execSQL throws, the name below is never recorded, so a failed create leaves no
        // registration.
        sqLiteDatabase.execSQL(sql);
        // The contains check keeps the list free of duplicates when the same table is created or
        // registered twice.
        if (!tableNames.contains(virtualTableName)) {
            tableNames.add(virtualTableName);
        }
    }

    public void registerTable(String table) {
        if (!tableNames.contains(table)) {
            tableNames.add(table);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file is first created, inside the open helper's transaction.
        sqLiteDatabase.execSQL(StringFog.decrypt(""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
