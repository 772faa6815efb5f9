/*
 * Word entry that Gson fills by field name from the word list response. Its natural order is
 * ascending timestamp, which lets NetworkLogic sort the list so the newest word comes last.
 */
package de.calrinix.wordoftheday.network.models;

import android.support.annotation.NonNull;

import de.calrinix.wordoftheday.logic.models.IWord;

public class NWord implements IWord, Comparable<NWord> {

    private long timestamp;
    private String word;
    private String type;
    private String article;
    private String explanation;
    private String translation;
    private String example;
    private String audio;

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getWord() {
        return word;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getArticle() {
        return article;
    }

    @Override
    public String getExplanation() {
        return explanation;
    }

    @Override
    public String getTranslation() {
        return translation;
    }

    @Override
    public String getExample() {
        return example;
    }

    @Override
    public String getAudio() {
        return audio;
    }


    @Override
    public int compareTo(@NonNull NWord o) {
        // Compares explicitly rather than subtracting, because the long difference would not fit
        // the int result; e.g. timestamps 5 and 9 give -1, 9 and 5 give 1, equal ones give 0.
        return timestamp<o.timestamp?-1:(timestamp > o.timestamp?1:0);
    }
}
