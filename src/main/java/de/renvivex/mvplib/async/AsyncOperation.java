/*
 * Runs one background task through the parent presenter's loader machinery and hands its outcome
 * to registered success or error callbacks. execute builds fresh LoaderCallbacks whose
 * onCreateLoader lazily creates and force-starts a single loader, which wraps the task's value or
 * its exception. The callbacks are then passed to the presenter. When the load finishes, one
 * callback list is walked, the loading flag is cleared, the presenter is told of delivery and the
 * cached loader is dropped so the next run builds a new one.
 */
package de.renvivex.mvplib.async;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;

import de.renvivex.mvplib.presenter.MVPPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class AsyncOperation<T> {

    public interface IOnSuccess<T> {
        void onSuccess(T result);
    }

    public interface IOnError {
        void onError(Exception e);
    }

    public interface IDoInBackground<T> {
        T doInBackground() throws Exception;
    }

    private static final String TAG = AsyncOperation.class.getSimpleName();

    private int mLoaderID;

    private Loader<AsyncResult<T>> mLoader;
    /**
     * True from execute until the load finishes, is reset or the operation is destroyed; execute
     * refuses to start again while it is set unless restarting.
     */
    private boolean mLoading = false;
    private IDoInBackground<T> mDoInBackground;
    private final List<IOnSuccess<T>> mOnSuccessList;
    private final List<IOnError> mOnErrorList;
    /**
     * Non-null only while onLoadFinished walks the matching list; the add methods then insert
     * through it instead of through the list.
     */
    private ListIterator<IOnSuccess<T>> mOnSuccessListIterator;
    private ListIterator<IOnError> mOnErrorListIterator;

    private LoaderManager.LoaderCallbacks<AsyncResult<T>> mCallbacks;

    private MVPPresenter mParentPresenter;

    public AsyncOperation(int loaderID, MVPPresenter parentPresenter, IDoInBackground<T> doInBackground) {
        mLoaderID = loaderID;
        mParentPresenter = parentPresenter;
        mDoInBackground = doInBackground;

        mOnSuccessList = new ArrayList<>();
        mOnErrorList = new ArrayList<>();
    }

    /**
     * During a dispatch the new callback is inserted at the cursor and previous() steps back over
     * it, so the following next() returns it and it runs in the same pass. Adding to the list
     * directly would make the live iterator throw ConcurrentModificationException. The monitor is
     * reentrant, so a running callback may call this.
     */
    public AsyncOperation<T> addOnSuccess(IOnSuccess<T> onSuccess) {
        synchronized (mOnSuccessList) {
            if (mOnSuccessListIterator != null) {
                mOnSuccessListIterator.add(onSuccess);
                mOnSuccessListIterator.previous();
            } else {
                mOnSuccessList.add(onSuccess);
            }
            return this;
        }
    }

    /**
     * Same cursor insertion as addOnSuccess, for error callbacks.
     */
    public AsyncOperation<T> addOnError(IOnError onError) {
        synchronized (mOnErrorList) {
            if (mOnErrorListIterator != null) {
                mOnErrorListIterator.add(onError);
                mOnErrorListIterator.previous();
            } else {
                mOnErrorList.add(onError);
            }
            return this;
        }
    }

    public int getLoaderID() {
        return mLoaderID;
    }

    public void restart() {
        execute(true);
    }

    public boolean execute() {
        return execute(false);
    }

    /**
     * Returns whether the operation was idle. A restart while loading still replaces the callbacks
     * and resubmits them, but onCreateLoader returns the cached loader instead of starting
     * another.
     */
    private boolean execute(boolean restart) {
        boolean wasIdle = !mLoading;
        if (wasIdle || restart) {
            mLoading = true;
            mCallbacks = new LoaderManager.LoaderCallbacks<AsyncResult<T>>() {
                @Override
                public Loader<AsyncResult<T>> onCreateLoader(int id, Bundle args) {
                    // Caching the loader means repeated onCreateLoader calls in one run share it;
                    // forceLoad starts the work at once.
                    if (mLoader == null) {
                        Loader<AsyncResult<T>> loader = new MVPLoader<AsyncResult<T>>(mParentPresenter.getContext()) {
                            @Override
                            public AsyncResult<T> loadInBackground() {
                                // With no task this default stands, carrying null data and no
                                // error, so success callbacks receive null.
                                AsyncResult<T> asyncResult = new AsyncResult<T>(null, false, null);

                                if (mDoInBackground != null) {
                                    try {
                                        T data = mDoInBackground.doInBackground();
                                        result = new AsyncResult<T>(data, false, null);
                                        asyncResult = result;
                                    } catch (Exception e) {
                                        asyncResult = new AsyncResult<T>(null, true, e);
                                    }
                                }

                                return asyncResult;
                            }
                        };
                        loader.forceLoad();
                        mLoader = loader;
                    }
                    return mLoader;
                }

                @Override
                public void onLoadFinished(Loader<AsyncResult<T>> loader, AsyncResult<T> data) {
                    // An error result invokes only the error callbacks, with its exception; a
                    // success result invokes only the success callbacks.
                    if (data.isError()) {
                        synchronized (mOnErrorList) {
                            if (!mOnErrorList.isEmpty()) {
                                mOnErrorListIterator = mOnErrorList.listIterator();
                                while (mOnErrorListIterator.hasNext()) {
                                    IOnError ie = mOnErrorListIterator.next();
                                    ie.onError(data.getException());
                                }
                                mOnErrorListIterator = null;
                            }
                        }
                    } else {
                        synchronized (mOnSuccessList) {
                            if (!mOnSuccessList.isEmpty()) {
                                mOnSuccessListIterator = mOnSuccessList.listIterator();
                                while (mOnSuccessListIterator.hasNext()) {
                                    IOnSuccess<T> is = mOnSuccessListIterator.next();
                                    is.onSuccess(data.getResult());
                                }
                                mOnSuccessListIterator = null;
                            }
                        }
                    }
                    // Cleared only after dispatch, so a callback that calls execute is refused as
                    // already loading.
                    mLoading = false;
                    mParentPresenter.resultDelivered(loader);
                    mLoader = null;
                }

                @Override
                public void onLoaderReset(Loader<AsyncResult<T>> loader) {
                    mLoader = null;
                    mLoading = false;
                }
            };

            mParentPresenter.executeAsyncOperation(this, mCallbacks);
        } else {
            Log.w(TAG, "Loader with ID '" + mLoaderID + "' from '"
                    + mParentPresenter.getClass().getCanonicalName() + "' is already started");
        }

        return wasIdle;
    }

    public LoaderManager.LoaderCallbacks<AsyncResult<T>> getCallbacks() {
        return mCallbacks;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * Touches only this object's state; nothing is sent to the presenter.
     */
    public void destroy() {
        synchronized (mOnSuccessList) { mOnSuccessList.clear(); }
        synchronized (mOnErrorList) { mOnErrorList.clear(); }

        mLoading = false;
        mLoader = null;
    }
}
