package de.calrinix.wordoftheday;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import de.calrinix.wordoftheday.persistence.database.DBHelper;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import wordservice.WordServiceStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the word-service stand-in of stubs/ on 127.0.0.1 for the whole JVM (NetworkLogic reads its
 * URL once) and gives each test its own data, a copy of the sample unless the test writes other.
 */
public class WordServiceRule extends ExternalResource {

    private static File sData;

    @Override
    protected void before() throws Exception {
        if (sData == null) {
            sData = File.createTempFile("words", ".json");
            HttpServer server = WordServiceStub.start(0, sData);
            System.setProperty("wordoftheday.service.url", WordServiceStub.baseUrl(server));
        }
        Files.copy(new File(System.getProperty("words.file", "stubs/words.json")).toPath(), sData.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // The database helper keeps the first test application's database open.
        Field instance = DBHelper.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public void setData(String json) throws Exception {
        Files.write(sData.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs the main looper until the condition holds, giving background loads up to 10 s.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
