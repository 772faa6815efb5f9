/*
 * Read-only word entry, implemented by both the network model and the cached database entity.
 */
package de.calrinix.wordoftheday.logic.models;

public interface IWord {

    long getTimestamp();

    String getWord();

    String getType();

    String getArticle();

    String getExplanation();

    String getTranslation();

    String getExample();

    String getAudio();
}
