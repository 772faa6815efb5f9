/*
 * Stores the word list as a local cache for offline use. saveWords first deletes every stored row
 * and then inserts copies of the given words in one transaction. loadWords returns all stored rows
 * as IWord. Each call gets the DAO through DBHelper with the caller's Context.
 */
package de.calrinix.wordoftheday.persistence.database;

import android.content.Context;

import de.calrinix.wordoftheday.logic.models.IWord;
import de.calrinix.wordoftheday.persistence.models.DBWord;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DataProvider {

    private static DataProvider sInstance;

    public static DataProvider getsInstance(){
        if(sInstance == null)
            sInstance = new DataProvider();
        return sInstance;
    }

    public List<IWord> loadWords(Context pContext){
        List<DBWord> mDBWords = DBHelper.getInstance(pContext).getWordDao().loadAll();
        List<IWord> mIWords = new LinkedList<>();
        // Copies into a new list because a List<DBWord> cannot be returned as a List<IWord>
        // directly.
        mIWords.addAll(mDBWords);
        return mIWords;
    }

    public void saveWords(Context pContext, List<IWord> pIWords){
        // The delete runs before and outside the insert transaction, so if the insert fails the
        // cache is left empty, and an empty input list also leaves it empty.
        deleteWords(pContext);
        List<DBWord> mDBWords = new ArrayList<>();
        for (IWord word:pIWords) {
            // Each word is copied field by field into a new entity, so the objects passed in are
            // never written to the database themselves.
            DBWord mWord = new DBWord();
            mWord.setType(word.getType());
            mWord.setWord(word.getWord());
            mWord.setArticle(word.getArticle());
            mWord.setAudio(word.getAudio());
            mWord.setExample(word.getExample());
            mWord.setTimestamp(word.getTimestamp());
            mWord.setTranslation(word.getTranslation());
            mWord.setExplanation(word.getExplanation());
            mDBWords.add(mWord);
        }
        DBHelper.getInstance(pContext).getWordDao().insertInTx(mDBWords);
    }

    private void deleteWords(Context pContext){
        DBHelper.getInstance(pContext).getWordDao().deleteAll();
    }
}
