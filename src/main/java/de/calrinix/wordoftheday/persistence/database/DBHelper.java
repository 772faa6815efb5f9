/*
 * Opens the greenDAO database named word-db and keeps one session, from which the word DAO is
 * handed out. getInstance builds the instance on its first call using that Context; later calls
 * ignore their Context.
 */
package de.calrinix.wordoftheday.persistence.database;

import android.content.Context;

import de.calrinix.wordoftheday.persistence.models.DBWordDao;
import de.calrinix.wordoftheday.persistence.models.DaoMaster;
import de.calrinix.wordoftheday.persistence.models.DaoSession;

import org.greenrobot.greendao.database.Database;

public class DBHelper  {

    private static DBHelper sInstance;

    private static final String DB_NAME = "word-db";
    private DaoSession mDaoSession;

    public static DBHelper getInstance(Context pContext){
        if(sInstance == null){
            sInstance = new DBHelper(pContext);
        }
        return sInstance;
    }

    public DBHelper(Context pContext){
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(pContext, DB_NAME);
        // Opens or creates the database file synchronously, so the first getInstance call does
        // disk work on the calling thread.
        Database db = helper.getWritableDb();
        mDaoSession = new DaoMaster(db).newSession();
    }

    public DBWordDao getWordDao(){
        return mDaoSession.getDBWordDao();
    }
}
