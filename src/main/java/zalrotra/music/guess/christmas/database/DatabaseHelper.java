/*
 * Opens the SQLite file doe.db at schema version 1. On first creation it makes four untyped
 * tables: best points keyed by two category levels and an index, a locked flag per category,
 * reward coins and earned coins. onUpgrade does nothing.
 */
package zalrotra.music.guess.christmas.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "doe.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table PointsTable(_CATEGORY_LEVEL_1, _CATEGORY_LEVEL_2, _INDEX, _POINTS)");
        db.execSQL("create table DonationTable(_CATEGORY, _LOCKED)");
        db.execSQL("create table RewardCoinTable(_COINS)");
        db.execSQL("create table CoinsTable(_COINS)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
