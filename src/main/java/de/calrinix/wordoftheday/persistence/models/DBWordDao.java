/*
 * Maps DBWord objects to rows of the DBWORD table and back, for greenDAO's AbstractDao to use in
 * its queries, inserts and updates. createTable lays out eight columns in a fixed order, and that
 * same order is kept by the Properties ordinals, by the statement bind positions (ordinal plus
 * one) and by the cursor offsets in both readEntity methods, so adding or moving a column means
 * changing all of them together. DBWord has no key column, so every key method answers null or
 * false.
 */
package de.calrinix.wordoftheday.persistence.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DBWORD", one row per DBWord. DBWord has no primary key, so the key type is Void
 * and every loaded row is a new object.
 */
public class DBWordDao extends AbstractDao<DBWord, Void> {

    /**
     * Must match the quoted table name that createTable and dropTable write out as a literal.
     */
    public static final String TABLENAME = "DBWORD";

    /**
     * Properties of entity DBWord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is read at cursor offset + 0 and bound at position 1; the false flag marks the
         * property as not the primary key. Only this property is a primitive long, which is why
         * its column is the only NOT NULL one.
         */
        public final static Property Timestamp = new Property(0, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Word = new Property(1, String.class, "word", false, "WORD");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Article = new Property(3, String.class, "article", false, "ARTICLE");
        public final static Property Explanation = new Property(4, String.class, "explanation", false, "EXPLANATION");
        public final static Property Translation = new Property(5, String.class, "translation", false, "TRANSLATION");
        public final static Property Example = new Property(6, String.class, "example", false, "EXAMPLE");
        /**
         * The last ordinal, 7, so an entity has eight columns and audio is bound at position 8.
         */
        public final static Property Audio = new Property(7, String.class, "audio", false, "AUDIO");
    }

    public DBWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "DBWORD" (...),
        // which SQLite skips for an existing table instead of failing; DevOpenHelper.onCreate
        // passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes the cursor offsets 0 to 7 that readEntity reads from.
        db.execSQL("CREATE TABLE " + constraint + "\"DBWORD\" (" +
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 0: timestamp
                "\"WORD\" TEXT," + // 1: word
                "\"TYPE\" TEXT," + // 2: type
                "\"ARTICLE\" TEXT," + // 3: article
                "\"EXPLANATION\" TEXT," + // 4: explanation
                "\"TRANSLATION\" TEXT," + // 5: translation
                "\"EXAMPLE\" TEXT," + // 6: example
                "\"AUDIO\" TEXT);"); // 7: audio
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not fail; dropAllTables,
        // which DevOpenHelper.onUpgrade calls, passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBWORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBWord entity) {
        // A reused statement keeps the previous entity's values, and a cleared binding is NULL;
        // without this, a null field skipped below would store the earlier row's text.
        stmt.clearBindings();
        // Positions are 1-based: ordinal + 1, so timestamp (ordinal 0) goes to 1 and word (ordinal
        // 1) goes to 2.
        stmt.bindLong(1, entity.getTimestamp());

        String word = entity.getWord();
        // A null string is left unbound, which after clearBindings stores SQL NULL; the same holds
        // for each text column below.
        if (word != null) {
            stmt.bindString(2, word);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String article = entity.getArticle();
        if (article != null) {
            stmt.bindString(4, article);
        }

        String explanation = entity.getExplanation();
        if (explanation != null) {
            stmt.bindString(5, explanation);
        }

        String translation = entity.getTranslation();
        if (translation != null) {
            stmt.bindString(6, translation);
        }

        String example = entity.getExample();
        if (example != null) {
            stmt.bindString(7, example);
        }

        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(8, audio);
        }
    }

    /**
     * Same bindings as the DatabaseStatement version, for a plain SQLiteStatement; the two must
     * stay identical in position and order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DBWord entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTimestamp());

        String word = entity.getWord();
        if (word != null) {
            stmt.bindString(2, word);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String article = entity.getArticle();
        if (article != null) {
            stmt.bindString(4, article);
        }

        String explanation = entity.getExplanation();
        if (explanation != null) {
            stmt.bindString(5, explanation);
        }

        String translation = entity.getTranslation();
        if (translation != null) {
            stmt.bindString(6, translation);
        }

        String example = entity.getExample();
        if (example != null) {
            stmt.bindString(7, example);
        }

        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(8, audio);
        }
    }

    /**
     * Always null: without a key no row is held in the identity scope, so loadAll returns each
     * row as its own object.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public DBWord readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding TIMESTAMP, so the entity can sit after other
        // columns: with offset 0, TIMESTAMP is column 0 and AUDIO column 7. The isNull checks turn
        // NULL text into null fields.
        DBWord entity = new DBWord(
                cursor.getLong(offset + 0), // timestamp
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // word
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // article
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // explanation
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // translation
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // example
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // audio
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBWord entity, int offset) {
        // Overwrites every field of the given entity, nulls included, so nothing from its old
        // state remains.
        entity.setTimestamp(cursor.getLong(offset + 0));
        entity.setWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArticle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExplanation(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTranslation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExample(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAudio(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * DBWord has no key column, so nothing is written back after an insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(DBWord entity, long rowId) {
        // The rowId of the insert is dropped, since DBWord has no field to receive it.
        return null;
    }

    @Override
    public Void getKey(DBWord entity) {
        return null;
    }

    @Override
    public boolean hasKey(DBWord entity) {
        // No entity ever reports a key, in line with readKey and getKey returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
