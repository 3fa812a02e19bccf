/*
 * Wraps the tables from DatabaseHelper behind one shared instance that holds a single writable
 * connection. PointsTable keeps the best score per category, level and index. CoinsTable and
 * RewardCoinTable each hold one row of coins. getCoins returns their sum. savePoints credits
 * earned coins and records scores. The count methods return PointsTable row counts under different
 * filters. Stored numbers are read back with getString and parsed with parseInt.
 */
package zalrotra.music.guess.christmas.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedList;
import java.util.List;

import zalrotra.music.guess.christmas.model.Point;

public class GameDatabase {

    private SQLiteDatabase database;
    private Context context;
    private static GameDatabase instance;

    private GameDatabase(Context context) {
        this.context = context;
        database = new DatabaseHelper(this.context).getWritableDatabase();
    }

    /**
     * Created lazily on the first call. The first context passed is kept, and later context
     * arguments are ignored.
     */
    public static GameDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new GameDatabase(context);
        }
        return instance;
    }

    /**
     * Counts the stored results across all categories and levels.
     */
    public int getPointsCount() {
        Cursor cursor = database.query("PointsTable", null, null, null, null, null, null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /**
     * One row per index, so this is how many indices of that level have a saved score.
     */
    public int countPoints(int levelIndex, int category) {
        Cursor cursor = database.query("PointsTable",
                null,
                "_CATEGORY_LEVEL_2 = " + levelIndex + " AND " + "_CATEGORY_LEVEL_1 = " + category,
                null,
                null,
                null,
                null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /**
     * Read, add, write on one row. With 10 stored and n = 7 the row becomes 17; with an empty
     * table a new row holding 7 is inserted. The update has no where clause, so it rewrites every
     * row.
     */
    public void addCoins(int n) {
        Cursor cursor = database.query("CoinsTable", null, null, null, null, null, null);

        if (cursor.getCount() != 0) {
            cursor.moveToFirst();

            int i = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_COINS")));

            n += i;
        }

        ContentValues cv = new ContentValues();
        cv.put("_COINS", n);

        if (cursor.getCount() == 0) database.insert("CoinsTable", null, cv);
        else {
            database.update("CoinsTable", cv, null, null);
        }

        cursor.close();
    }

    // Adds the points to the coins and keeps the best result of the level.
    public void savePoints(int points, int index, int level, int category) {
        // Coins are added on every save, even when the score does not beat the stored best. Saving
        // 30 and then 20 adds 50 coins but keeps 30.
        addCoins(points);
        ContentValues cv = new ContentValues();
        cv.put("_CATEGORY_LEVEL_1", category);
        cv.put("_CATEGORY_LEVEL_2", level);
        cv.put("_INDEX", index);
        cv.put("_POINTS", points);

        Cursor cx = database.query("PointsTable", null, "_CATEGORY_LEVEL_2 = " + level
                + " AND " + "_CATEGORY_LEVEL_1 = " + category + " AND " + "_INDEX = "
                + index, null, null, null, null);

        if (cx.getCount() == 0) {
            database.insert("PointsTable", null, cv);
        } else {
            cx.moveToFirst();
            int i = Integer.parseInt(cx.getString(cx.getColumnIndex("_POINTS")));
            // Replaces the row only for a strictly higher score; an equal or lower score leaves it
            // unchanged.
            if (i < points) {
                database.update("PointsTable", cv, "_CATEGORY_LEVEL_2 = " + level
                        + " AND " + "_CATEGORY_LEVEL_1 = " + category
                        + " AND " + "_INDEX = " + index, null);
            }
        }
        cx.close();
    }

    /**
     * Removes all rows but keeps the table itself.
     */
    public void clearTable(String tableName) {
        database.delete(tableName, null, null);
    }

    // Earned coins plus reward coins.
    public int getCoins() {
        int n = getRewardCoins();
        Cursor cx = database.query("CoinsTable", null, null, null, null, null, null);
        if (cx.getCount() == 0) {
            cx.close();
            return n;
        } else {
            cx.moveToFirst();
            n += Integer.parseInt(cx.getString(cx.getColumnIndex("_COINS")));
            cx.close();
            return n;
        }
    }

    /**
     * Returns one Point per stored index of that level and category, in cursor order, or an empty
     * list when none exist.
     */
    public List<Point> getLevelPoints(int level, int category) {
        Cursor cx = database.query(
                "PointsTable",
                null,
                "_CATEGORY_LEVEL_2 = " + level + " AND " + "_CATEGORY_LEVEL_1 = " + category,
                null,
                null,
                null,
                null);
        List<Point> points = new LinkedList<>();
        if (cx.getCount() == 0) {
            cx.close();
            return points;
        } else {
            cx.moveToFirst();
            do {
                // Argument order is level, category, index, points.
                points.add(new Point(
                        Integer.parseInt(cx.getString(cx.getColumnIndex("_CATEGORY_LEVEL_2"))),
                        Integer.parseInt(cx.getString(cx.getColumnIndex("_CATEGORY_LEVEL_1"))),
                        Integer.parseInt(cx.getString(cx.getColumnIndex("_INDEX"))),
                        Integer.parseInt(cx.getString(cx.getColumnIndex("_POINTS")))));
            } while (cx.moveToNext());
            cx.close();
            return points;
        }
    }

    /**
     * Overwrites earned coins with n and leaves reward coins unchanged, so getCoins afterwards
     * returns n plus the rewards.
     */
    public void setCoins(int n) {
        Cursor cursor = database.query("CoinsTable", null, null, null, null, null, null);

        cursor.moveToFirst();

        ContentValues cv = new ContentValues();
        cv.put("_COINS", n);

        if (cursor.getCount() == 0) database.insert("CoinsTable", null, cv);
        else {
            database.update("CoinsTable", cv, null, null);
        }

        cursor.close();
    }

    public int countPointsByCategory(int category) {
        Cursor cursor = database.query("PointsTable",
                null,
                "_CATEGORY_LEVEL_1 = " + category,
                null,
                null,
                null,
                null);
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /**
     * Each call adds 5: the first reward stores 5 and the second stores 10.
     */
    public void addRewardCoin() {
        Cursor cursor = database.query("RewardCoinTable", null, null, null, null, null, null);

        int n = 5;

        if (cursor.getCount() != 0) {
            cursor.moveToFirst();

            int i = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_COINS")));

            n += i;
        }

        ContentValues cv = new ContentValues();
        cv.put("_COINS", n);

        if (cursor.getCount() == 0) database.insert("RewardCoinTable", null, cv);
        else {
            database.update("RewardCoinTable", cv, null, null);
        }

        cursor.close();
    }

    public int getRewardCoins() {
        Cursor cursor = database.query("RewardCoinTable", null, null, null, null, null, null);
        // No reward row yet counts as zero coins.
        if (cursor.getCount() == 0) {
            cursor.close();
            return 0;
        } else {
            cursor.moveToFirst();
            int n = Integer.parseInt(cursor.getString(cursor.getColumnIndex("_COINS")));
            cursor.close();
            return n;
        }
    }

}
