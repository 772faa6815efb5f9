/*
 * Checks the type text of WordPresenter: the article follows the type after a comma, and a null
 * article leaves the type on its own.
 */
package de.calrinix.wordoftheday.presenter.models;

import de.calrinix.wordoftheday.persistence.models.DBWord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WordPresenterTest {

    @Test
    public void typeIsJoinedWithTheArticleWhenThereIsOne() {
        DBWord word = new DBWord();
        word.setTimestamp(20240102);
        word.setType("noun");
        word.setArticle("der");
        assertEquals("noun, der", new WordPresenter(word).getType().get());
        // The same DBWord is reused, and a new presenter is built after the article is cleared.
        word.setArticle(null);
        assertEquals("noun", new WordPresenter(word).getType().get());
    }
}
