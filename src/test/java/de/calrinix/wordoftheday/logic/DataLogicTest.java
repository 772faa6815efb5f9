/*
 * Runs DataLogic against the stub word service with 31 served days. It checks that the newest
 * thirty come back in ascending order and are written to the database, and that a "{}" answer ends
 * in an IOException.
 */
package de.calrinix.wordoftheday.logic;

import android.content.Context;

import de.calrinix.wordoftheday.WordServiceRule;
import de.calrinix.wordoftheday.logic.models.IWord;
import de.calrinix.wordoftheday.persistence.database.DataProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import static de.calrinix.wordoftheday.Screens.words;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class DataLogicTest {

    @Rule
    public WordServiceRule mWordService = new WordServiceRule();

    @Test
    public void fetchesTheNewestThirtyWordsAscendingAndStoresThem() throws Exception {
        // Because 17 and 31 share no factor, (i * 17) % 31 hits each of 0..30 exactly once, so the
        // days are 20240101..20240131 in shuffled order; for example, i = 1 gives 20240118.
        Object[] days = new Object[62];
        for (int i = 0; i < 31; i++) {
            days[2 * i] = 20240101 + (i * 17) % 31;
            days[2 * i + 1] = "w";
        }
        mWordService.setData(words(days));
        Context app = RuntimeEnvironment.getApplication();

        List<IWord> words = DataLogic.getInstance().getData(app);
        // Dropping the oldest day, 20240101, leaves 20240102 to 20240131, so index i holds
        // 20240102 + i.
        assertEquals(30, words.size());
        for (int i = 0; i < 30; i++) {
            assertEquals(20240102 + i, words.get(i).getTimestamp());
        }
        // The same thirty words must now be readable back from the database, not only returned.
        assertEquals(30, DataProvider.getsInstance().loadWords(app).size());

        // A non-success answer has no body: the network failure, not a crash
        mWordService.setData("{}");
        assertThrows(IOException.class, () -> DataLogic.getInstance().getData(app));
    }
}
