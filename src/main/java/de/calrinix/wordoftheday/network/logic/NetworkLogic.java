/*
 * Calls the remote word service through a Retrofit client that converts JSON with Gson and always
 * sends a fixed brand. getWords and getBanner use execute(), which blocks the calling thread, so
 * on Android they must run off the UI thread. getWords throws on a non-success status and returns
 * the list sorted oldest first. getBanner passes the response body straight through.
 */
package de.calrinix.wordoftheday.network.logic;

import de.calrinix.wordoftheday.logic.models.IBanner;
import de.calrinix.wordoftheday.logic.models.IWord;
import de.calrinix.wordoftheday.network.models.NBanner;
import de.calrinix.wordoftheday.network.models.NWord;
import de.calrinix.wordoftheday.network.services.SpotlightService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkLogic {

    private static NetworkLogic sNetworkLogic;
    /**
     * Read once when the class loads; setting the system property before that replaces the default
     * base URL.
     */
    private static final String BASE_URL = System.getProperty("wordoftheday.service.url", "https://services.vocab-publisher.example/wotd/");
    private static final String BRAND = "spotlight";
    private static final String PLATFORM = "google";

    public static NetworkLogic getNetworkLogic(){
       if(sNetworkLogic == null){
           sNetworkLogic = new NetworkLogic();
       }
        return sNetworkLogic;
    }

    /**
     * Returns the words sorted by ascending timestamp, so the last element is the newest. Throws
     * IOException on network failure or a non-success HTTP status.
     */
    public List<IWord> getWords(int pCount) throws IOException{
        Response<List<NWord>> response = getService().getWords(BRAND,pCount).execute();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        List<IWord> iWords = new ArrayList<>();
        // Sorts the response list in place using NWord.compareTo, so the last element is the
        // newest word, which MainPresenter relies on.
        Collections.sort(response.body());
        iWords.addAll(response.body());
        return iWords;
    }

    public IBanner getBanner() throws IOException{
        Response<NBanner> response = getService().getBanner(BRAND,PLATFORM).execute();
        // Retrofit gives a null body for a non-success status, so this can return null, and
        // MainPresenter skips a null banner.
        return  response.body();
    }

    /**
     * A new Retrofit instance and service proxy are built on every call; nothing is reused between
     * requests.
     */
    private SpotlightService getService(){
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(SpotlightService.class);
    }
}
