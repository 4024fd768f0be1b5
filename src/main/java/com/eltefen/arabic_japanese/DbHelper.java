package com.eltefen.arabic_japanese;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The dictionary in SQLite: one row a word, with its meaning, its favourite flag and the order in
 * which it was last viewed (0 when never). The rows come from assets/dictionary.tsv, a word and its
 * meaning a line, when the database is first created. Every call goes through
 * getWritableDatabase(), so it still works after closedb().
 */
public class DbHelper extends SQLiteOpenHelper {
    private final Context context;

    public DbHelper(Context context) {
        super(context, "dictionary.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE words (word TEXT PRIMARY KEY, meaning TEXT, isFav INTEGER DEFAULT 0, viewed INTEGER DEFAULT 0)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("dictionary.tsv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split("\t");
                ContentValues row = new ContentValues();
                row.put("word", fields[0]);
                row.put("meaning", fields[1]);
                db.insert("words", null, row);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void opendb() {
        getWritableDatabase();
    }

    public void closedb() {
        close();
    }

    /**
     * Returns the word's row and marks it as the word viewed last.
     */
    public TranslateDataType getmeaning(String word) {
        getWritableDatabase().execSQL("UPDATE words SET viewed = (SELECT MAX(viewed) + 1 FROM words) WHERE word = ?", new Object[]{word});
        return query("SELECT word, meaning, isFav FROM words WHERE word = ?", word).get(0);
    }

    public void setFav(String word, int isFav) {
        getWritableDatabase().execSQL("UPDATE words SET isFav = ? WHERE word = ?", new Object[]{isFav, word});
    }

    public List<TranslateDataType> getAll() {
        return query("SELECT word, meaning, isFav FROM words ORDER BY word");
    }

    public List<TranslateDataType> getFav() {
        return query("SELECT word, meaning, isFav FROM words WHERE isFav != 0 ORDER BY word");
    }

    /**
     * The viewed words, the one viewed last first.
     */
    public List<TranslateDataType> getRecent() {
        return query("SELECT word, meaning, isFav FROM words WHERE viewed > 0 ORDER BY viewed DESC");
    }

    private List<TranslateDataType> query(String sql, String... args) {
        List<TranslateDataType> rows = new ArrayList<>();
        try (Cursor cursor = getWritableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                rows.add(new TranslateDataType(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
            }
        }
        return rows;
    }
}
