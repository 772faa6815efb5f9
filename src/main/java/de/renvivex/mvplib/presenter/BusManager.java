/*
 * Keeps a single shared registry that maps an event interface's canonical name to the objects
 * implementing it. Collectors are added with registerCollector and removed with
 * unregisterCollector, and the emitters' proxies read the lists through getRegisteredObservers.
 * The instance is created lazily on the first getInstance call.
 */
package de.renvivex.mvplib.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class BusManager {

  private static BusManager sInstance;

  private HashMap<String, List<MVPEvents>> map = new HashMap<String, List<MVPEvents>>();

  static BusManager getInstance() {
    if(sInstance == null) {
      sInstance = new BusManager();
    }

    return sInstance;
  }

  /**
   * Returns the live list, or null when no collector was ever registered for that interface; once
   * every collector is removed, the list stays in the map, empty.
   */
  List<MVPEvents> getRegisteredObservers(Class<? extends MVPEvents> iface) {
    return map.get(iface.getCanonicalName());
  }

  void registerCollector(MVPEvents collector) {
    // Only interfaces that the runtime class declares itself are scanned, not those declared on
    // its superclasses; MVPEvents itself also matches.
    Class[] classes = collector.getClass().getInterfaces();

    for (Class cls : classes) {
      if (MVPEvents.class.isAssignableFrom(cls)) {
        insertCollectorToMap(cls, collector);
      }
    }
  }

  private void insertCollectorToMap(Class iface, MVPEvents collector) {
    List<MVPEvents> collectors = map.get(iface.getCanonicalName());

    if (collectors == null) {
      collectors = new ArrayList<MVPEvents>();
      map.put(iface.getCanonicalName(), collectors);

    }

    // Keeps a collector that registers twice from being notified twice.
    if (!collectors.contains(collector)) {
      collectors.add(collector);
    }
  }

  private void removeCollectorFromMap(Class iface, MVPEvents collector) {
    List<MVPEvents> collectors = map.get(iface.getCanonicalName());

    if (collectors != null && collectors.contains(collector)) {
      collectors.remove(collector);
    }
  }

  void unregisterCollector(MVPEvents collector) {
    Class[] classes = collector.getClass().getInterfaces();

    for (Class cls : classes) {
      if (MVPEvents.class.isAssignableFrom(cls)) {
        removeCollectorFromMap(cls, collector);
      }
    }
  }

}
