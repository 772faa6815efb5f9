package de.renvivex.mvplib.presenter;

import android.content.Context;
import android.databinding.BaseObservable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.SparseArray;

import de.renvivex.mvplib.annotations.MVPIncludeToState;
import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.mvplib.util.bundler.InstanceStateBundler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base presenter class with basic MVP functions like instance state, async load etc...
 */
public abstract class MVPPresenter extends BaseObservable {
  private Context mContext;
  private LoaderManager mLoaderManager;
  private SparseArray<AsyncOperation<?>> mActiveLoaders = new SparseArray<>();
  private Handler mHandler;
  private boolean mIsRestored = false;

  /**
   * Call this from host component to init the presenter
   * @param context context
   * @param loaderManager loaderManager
   */
  public void init(Context context, LoaderManager loaderManager) {
    mContext = context;
    mLoaderManager = loaderManager;

    // A presenter that implements an MVPEvents interface receives events emitted for it. It is
    // unregistered in onHostDestroyed, so the bus stops referencing it once the host is gone.
    if (this instanceof MVPEvents) {
      BusManager.getInstance().registerCollector((MVPEvents) this);
    }

    // Runs after the context and loader manager are set, so the callback can use both.
    onPresenterCreated();
  }

  /**
   * Init loaders (reattach the callbacks of all active loaders)
   */
  public void initLoaders() {
    // Reattaches callbacks for operations still listed as active, for example after the host is
    // recreated with a new LoaderManager.
    for (int i = 0; i < mActiveLoaders.size(); i++) {
      int key = mActiveLoaders.keyAt(i);
      AsyncOperation op = mActiveLoaders.get(key);

      mLoaderManager.initLoader(key, null, op.getCallbacks());
    }
  }

  /**
   * Call this from host component when host is destroyed.
   */
  public void onHostDestroyed() {
    // With mContext cleared, runnables already queued by runDelayed skip their work.
    mContext = null;
    mLoaderManager = null;
    mHandler = null;

    if (this instanceof MVPEvents) {
      BusManager.getInstance().unregisterCollector((MVPEvents) this);
    }
  }

  /**
   * Start the async operation
   * @param loaderID unique id of operation
   * @param op operation itself
   * @param <T> The type of async operation
   * @return async operation (maybe an existing one)
   */
  @SuppressWarnings("unchecked")
  public <T> AsyncOperation<T> doInBackground(int loaderID, AsyncOperation.IDoInBackground<T> op) {
    // An operation already active under loaderID is returned and op is ignored. Callers must use
    // the same T for a given id or the unchecked cast misleads them.
    AsyncOperation<?> operation = mActiveLoaders.get(loaderID);
    if (operation == null) {
      // Not stored in mActiveLoaders here; it becomes active only through executeAsyncOperation.
      operation = new AsyncOperation<>(loaderID, this, op);
    }

    return (AsyncOperation<T>) operation;
  }

  /**
   * Wrapper for handler runDelayed method to prevent leaks
   *
   * @param ms The delay in milliseconds (how long to wait before executing)
   * @param r Runnable A new Runnable will be allocated (or obtained from a recycled one) that will
   *          execute r when the delayed time elapses.
   */
  protected void runDelayed(long ms, final Runnable r) {
    if (mHandler == null) {
      // The main looper is used, so r runs on the main thread.
      mHandler = new Handler(Looper.getMainLooper());
    }

    mHandler.postDelayed(new Runnable() {
      public void run() {
        // Skips r when the host was destroyed before the delay elapsed.
        if (mContext != null) {
          r.run();
        }
      }
    }, ms);
  }

  /**
   * Get activity context
   * @return cur context
   */
  @Nullable
  public Context getContext() {
    return mContext;
  }

  /**
   * This callback is triggered when the presenter created
   */
  protected void onPresenterCreated() {

  }

  /**
   * Lifecycle events
   */
  public void onStart() {

  }

  /**
   * Lifecycle events
   */
  public void onResume() {

  }

  /**
   * Lifecycle events
   */
  public void onPause() {

  }

  /**
   * Lifecycle events
   */
  public void onStop() {

  }

  /**
   * Lifecycle events
   */
  public void onDestroy() {

  }

  /**
   * We can check this parameter in mPresenter created callback
   * @return TRUE if presenter is restored
   */
  public boolean isRestored() {
    return mIsRestored;
  }

  /**
   * Run async operation
   * @param op async operation
   * @param callback inspectator callback
   */
  public void executeAsyncOperation(AsyncOperation op, LoaderManager.LoaderCallbacks<?> callback) {
    try {
      // Drops any earlier loader with this id so restartLoader starts fresh.
      mLoaderManager.destroyLoader(op.getLoaderID());
    }
    catch (IllegalStateException e) {
      // loader with provided id does not exist. It's exactly what we need
    }

    // Kept until resultDelivered or destroyLoader, so initLoaders can reattach it.
    mActiveLoaders.put(op.getLoaderID(), op);
    mLoaderManager.restartLoader(op.getLoaderID(), null, callback);
  }

  /**
   * Mark loader as finished (removes from cache)
   * @param loader MVPLoader which finished
   */
  public void resultDelivered(Loader<?> loader) {
    try {
      mLoaderManager.destroyLoader(loader.getId());
    }
    catch (IllegalStateException e) {
      // loader with provided id does not exist. It's exactly what we need
    }
    mActiveLoaders.remove(loader.getId());
  }

  /**
   * Destroy the loader with provided ID
   * @param loaderID unique loader id
   */
  public void destroyLoader(int loaderID) {
    try {
      mLoaderManager.destroyLoader(loaderID);
    }
    catch (IllegalStateException e) {
      // loader with provided id does not exist. It's exactly what we need
    }
    AsyncOperation op = mActiveLoaders.get(loaderID);
    mActiveLoaders.remove(loaderID);

    if (op != null) {
      op.destroy();
    }
  }

  /**
   * Store instance of presenter.
   * <p> We use {@link InstanceStateBundler} class to retrieve mPresenter fields. </p>
   *
   * @param outBundle out bundle to store
   */
  public void onSaveInstanceState(Bundle outBundle) {
    // getDeclaredFields covers only the concrete subclass, not its superclasses. Only non-static
    // fields marked @MVPIncludeToState are saved. An unsupported field type throws
    // UnsupportedOperationException.
    Field[] fields = getClass().getDeclaredFields();
    for (Field field : fields) {
      if (!field.isAnnotationPresent(MVPIncludeToState.class) || Modifier.isStatic(field.getModifiers())) {
        continue;
      }

      InstanceStateBundler.saveFieldToBundle(field, this, outBundle);
    }
  }

  /**
   * Restore presenters instance.
   * <p> We use {@link InstanceStateBundler} class to retrieve mPresenter fields. </p>
   *
   * @param in in bundle to get fields from
   */
  public void onRestoreInstance(Bundle in) {
    // A null bundle means a fresh start, so isRestored reports false.
    if (in != null) {
      mIsRestored = true;

      Field[] fields = getClass().getDeclaredFields();
      for (Field field : fields) {
        if (!field.isAnnotationPresent(MVPIncludeToState.class) || Modifier.isStatic(field.getModifiers())) {
          continue;
        }

        InstanceStateBundler.restoreFieldFromBundle(field, this, in);
      }
    }
    else {
      mIsRestored = false;
    }
  }
}
