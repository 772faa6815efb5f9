/*
 * Plain container for a list of network words, with a matching getter and setter.
 */
package de.calrinix.wordoftheday.network.models;

import java.util.List;

public class ResponseBody {

    private List<NWord> mWords;

    public List<NWord> getWords() {
        return mWords;
    }

    public void setWords(List<NWord> pWords) {
        mWords = pWords;
    }
}
