/*
 * Chooses between fresh network data and the local cache. When the device is online it fetches
 * DATA_LENGTH words, stores them as the new cache and returns them; when offline it returns
 * whatever was last stored. The banner is fetched only when online and is null otherwise, and both
 * calls need a Context for the connectivity check and the database.
 */
package de.calrinix.wordoftheday.logic;

import android.content.Context;

import de.calrinix.wordoftheday.logic.models.IBanner;
import de.calrinix.wordoftheday.logic.models.IWord;
import de.calrinix.wordoftheday.network.logic.NetworkLogic;
import de.calrinix.wordoftheday.persistence.database.DataProvider;
import de.calrinix.wordoftheday.utils.AccessNetworkState;

import java.io.IOException;
import java.util.List;

public class DataLogic {

    private static DataLogic sInstance;

    public final static int DATA_LENGTH = 30;

    public static DataLogic getInstance(){
        if(sInstance == null)
            sInstance = new DataLogic();
        return sInstance;
    }

    public List<IWord> getData(Context pContext) throws Exception{
        List<IWord> mWords;
        if (AccessNetworkState.getInstance().isOnline(pContext)){
            mWords = NetworkLogic.getNetworkLogic().getWords(DATA_LENGTH);
            // The cache is overwritten before returning, so a later offline call loads exactly
            // this list; if saving throws, getData throws instead of returning the words.
            DataProvider.getsInstance().saveWords(pContext, mWords);
        }else {
            mWords = DataProvider.getsInstance().loadWords(pContext);
        }
        return mWords;
    }

    public IBanner getBanner(Context pContext) throws IOException{
        return AccessNetworkState.getInstance().isOnline(pContext) ? NetworkLogic.getNetworkLogic().getBanner() : null;
    }
}
