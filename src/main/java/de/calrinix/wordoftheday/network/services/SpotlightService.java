/*
 * Retrofit endpoint declarations. The brand and platform fill the path segments and the count
 * becomes the limit query; e.g. brand spotlight with 30 requests words/spotlight?limit=30 relative
 * to the base URL.
 */
package de.calrinix.wordoftheday.network.services;

import de.calrinix.wordoftheday.network.models.NBanner;
import de.calrinix.wordoftheday.network.models.NWord;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SpotlightService {

    @GET("words/{brand}")
    Call<List<NWord>> getWords(@Path("brand") String pBrand, @Query("limit") int pCount);

    @GET("banner/{brand}/{platform}")
    Call<NBanner> getBanner(@Path("brand") String pBrand, @Path("platform") String pPlatform);

}
