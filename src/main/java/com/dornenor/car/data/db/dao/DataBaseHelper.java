/*
 * Creates and upgrades the SQLite file car.db through ORMLite. getInstance hands out one shared
 * helper tied to the application context. onCreate runs when the file does not exist yet.
 * onUpgrade runs when DATABASE_VERSION is higher than the version stored in the file.
 */
package com.dornenor.car.data.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dornenor.car.data.db.po.CarInfo;
import com.dornenor.car.data.db.po.UserInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Opens the app's database, which holds the tables of UserInfo and CarInfo.
 */
public class DataBaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "car.db";
    /**
     * Raising this number makes onUpgrade drop both tables, so every stored user and car row is
     * lost.
     */
    private static final int DATABASE_VERSION = 1;

    private static DataBaseHelper sInstance;

    private final Context mContext;

    private DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * One helper per process. A new one is built only when the application context changes, which
     * happens when a test host gives each test its own Application.
     */
    public static synchronized DataBaseHelper getInstance(Context context) {
        // Falls back to the given context when getApplicationContext() returns null, so a bare
        // context still yields a helper.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new DataBaseHelper(appContext);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // onCreate cannot declare SQLException, so it is rethrown unchecked; that aborts the
        // SQLiteOpenHelper transaction and no half-made schema is kept.
        try {
            TableUtils.createTable(connectionSource, UserInfo.class);
            TableUtils.createTable(connectionSource, CarInfo.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors such as a table that is already gone; onCreate below
            // then rebuilds both tables empty.
            TableUtils.dropTable(connectionSource, UserInfo.class, true);
            TableUtils.dropTable(connectionSource, CarInfo.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}
