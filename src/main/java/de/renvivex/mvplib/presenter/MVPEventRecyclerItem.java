/*
 * Recycler-item counterpart of the event emitter: at construction, the event interface given as
 * type argument is found by reflection and wrapped in a dynamic proxy. Calls on getEvents() are
 * forwarded synchronously to each collector that BusManager lists for that interface, matched by
 * method name and parameter types, and yield null.
 */
package de.renvivex.mvplib.presenter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.List;

public abstract class MVPEventRecyclerItem<T extends MVPEvents> extends MVPRecyclerItem {
  private Class<T> mIface;

  private T mEvents;

  public MVPEventRecyclerItem() {
    try {
      mIface = getTypedClass(this.getClass());
    }
    catch (ClassCastException e) {
      e.printStackTrace();
    }

    mEvents = proxying(mIface);
  }

  public T getEvents() {
    return mEvents;
  }

  private T proxying(final Class<T> iface) {
    return (T) Proxy.newProxyInstance(
      iface.getClassLoader(),
      new Class[] {iface},
      new InvocationHandler() {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
          // The lookup happens per call, so collectors registered after this item was created
          // still receive events.
          List<MVPEvents> observers = BusManager.getInstance().getRegisteredObservers(mIface);
          if (observers != null) {
            for (MVPEvents i : observers) {
              Method m = i.getClass().getMethod(method.getName(), method.getParameterTypes());
              if (m != null) {
                m.invoke(i, args);
              }
            }
          }

          return null;
        }
      }
    );
  }

  private Class<T> getTypedClass(Class<?> cls) {
    // Stops at the class directly extending MVPEventRecyclerItem and reads its first type
    // argument, so intermediate subclasses may be non-generic.
    if (cls.getSuperclass().isAssignableFrom(MVPEventRecyclerItem.class)) {
      ParameterizedType pt = (ParameterizedType) cls.getGenericSuperclass();
      return (Class<T>) pt.getActualTypeArguments()[0];
    }
    else {
      return getTypedClass(cls.getSuperclass());
    }
  }
}
