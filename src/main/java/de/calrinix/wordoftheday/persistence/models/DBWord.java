/*
 * Database entity for one cached word, with fields mirroring IWord. DataProvider fills a new
 * instance through the setters when saving network words, and loadWords returns the loaded
 * instances unchanged as IWord. The full constructor sets every field at once. The empty
 * constructor leaves the strings null and the timestamp 0 until setters run.
 */
package de.calrinix.wordoftheday.persistence.models;

import de.calrinix.wordoftheday.logic.models.IWord;

public class DBWord implements IWord {

    /**
     * Copied unchanged from the network word; it is the value NWord sorts by, so it keeps the
     * oldest-to-newest meaning in the cache.
     */
    private long timestamp;

    private String word;

    private String type;

    private String article;

    private String explanation;

    private String translation;

    private String example;

    private String audio;

    /**
     * Parameters follow field order; swapping two String arguments still compiles but stores
     * values in the wrong fields.
     */
    public DBWord(long timestamp, String word, String type, String article,
                  String explanation, String translation, String example, String audio) {

        this.timestamp = timestamp;
        this.word = word;
        this.type = type;
        this.article = article;
        this.explanation = explanation;
        this.translation = translation;
        this.example = example;
        this.audio = audio;
    }

    /**
     * Used by DataProvider, which then calls every setter once per word.
     */
    public DBWord() {
    }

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

    /**
     * A setter that is not called leaves its field at the default, null for strings and 0 for the
     * timestamp.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setArticle(String article) {
        this.article = article;
    }
}
