package com.prirato.sdk.core.playtime;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the playtime SDK's database ("adjoe.db"); its tables are made by the SDK, not here. */
final class AdjoeDatabaseHelper extends SQLiteOpenHelper {

    AdjoeDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
