package de.renvivex.mvplib.view;

import de.renvivex.mvplib.util.Predicate;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class MVPObservableArrayListTest {

    // Every run of matches goes, a run at the end included; removeRange takes [from, to).
    @Test
    public void removeIfAndRemoveRange() {
        MVPObservableArrayList<String> list = new MVPObservableArrayList<>();
        list.addAll(Arrays.asList("x", "a", "a", "b", "a", "c", "d", "a", "a"));
        list.removeIf((Predicate<String>) "a"::equals);
        assertEquals("[x, b, c, d]", list.toString());
        list.removeRange(1, 3);
        assertEquals("[x, d]", list.toString());
    }
}
