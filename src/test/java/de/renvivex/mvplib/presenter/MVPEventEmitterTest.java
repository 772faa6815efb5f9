/*
 * Checks that events are routed by interface. getEvents() on an emitter or on a recycler item
 * returns a proxy that calls onPlay on each inited presenter implementing PlayEvents, in init
 * order. A presenter stops getting calls once onHostDestroyed has run for it. Bystander implements
 * OtherEvents, which has the same method but is a different interface, and must get no calls.
 */
package de.renvivex.mvplib.presenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MVPEventEmitterTest {

    public interface PlayEvents extends MVPEvents {
        void onPlay(String word);
    }

    public interface OtherEvents extends MVPEvents {
        void onPlay(String word);
    }

    /**
     * Static so the calls from every presenter land in one ordered list; it is never cleared.
     */
    static final List<String> sCalls = new ArrayList<>();

    public static class Listener extends MVPPresenter implements PlayEvents {
        final String mName;

        Listener(String name) {
            mName = name;
        }

        @Override
        public void onPlay(String word) {
            sCalls.add(mName + ":" + word);
        }
    }

    public static class Bystander extends MVPPresenter implements OtherEvents {
        @Override public void onPlay(String word) { sCalls.add("bystander:" + word); }
    }

    public static class Emitter extends MVPEventEmitter<PlayEvents> { }

    public static class Item extends MVPEventRecyclerItem<PlayEvents> {
        @Override public int getLayoutId() { return 0; }
        @Override public int getItemId() { return 0; }
    }

    // Calls on getEvents() reach each inited presenter of that interface until its host is destroyed.
    @Test
    public void eventsReachRegisteredPresentersUntilHostDestroyed() {
        Listener first = new Listener("first");
        Listener second = new Listener("second");
        Bystander bystander = new Bystander();
        for (MVPPresenter presenter : new MVPPresenter[] {first, second, bystander}) {
            // init with the application and a null loader manager is enough to register each
            // presenter for events.
            presenter.init(RuntimeEnvironment.getApplication(), null);
        }

        new Emitter().getEvents().onPlay("queue");
        new Item().getEvents().onPlay("fence");
        // Once first is dropped, "late" reaches only second.
        first.onHostDestroyed();
        new Emitter().getEvents().onPlay("late");
        second.onHostDestroyed();
        bystander.onHostDestroyed();

        assertEquals("[first:queue, second:queue, first:fence, second:fence, second:late]", sCalls.toString());
    }
}
