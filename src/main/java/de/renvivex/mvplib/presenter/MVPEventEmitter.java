/*
 * Base class for observable view models that broadcast events of the interface named by their type
 * argument. The constructor resolves that interface by reflection and wraps it in a dynamic proxy.
 * Each method called on getEvents() is looked up by name and parameter types on every collector
 * BusManager holds for the interface, and is invoked there in registration order on the calling
 * thread. Return values are discarded and the proxy returns null.
 */
package de.renvivex.mvplib.presenter;

import android.databinding.BaseObservable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.List;

public abstract class MVPEventEmitter<T extends MVPEvents> extends BaseObservable {
  private Class<T> mIface;

  private T mEvents;

  public MVPEventEmitter() {
    try {
      mIface = getTypedClass(this.getClass());
    }
    catch(ClassCastException e) {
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
    new Class[] { iface },
    new InvocationHandler() {

      @Override
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Observers are looked up on every call, so collectors registered after construction still
        // receive events.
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
    // Walks up the hierarchy until the direct superclass is MVPEventEmitter. For example, with A
    // extends B extends MVPEventEmitter<Foo>, A's superclass B fails the test, B's superclass
    // passes, and Foo is returned.
    if (cls.getSuperclass().isAssignableFrom(MVPEventEmitter.class)) {
      ParameterizedType pt = (ParameterizedType) cls.getGenericSuperclass();
      return (Class<T>) pt.getActualTypeArguments()[0];
    }
    else {
      return getTypedClass(cls.getSuperclass());
    }
  }
}
