package de.renvivex.mvplib.presenter;

/**
 * Marker for event interfaces. A presenter implementing an interface that extends this one
 * receives the calls made on the getEvents() proxy of an MVPEventEmitter or
 * MVPEventRecyclerItem typed with that interface.
 */
public interface MVPEvents {
}
