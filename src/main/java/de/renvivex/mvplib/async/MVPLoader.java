package de.renvivex.mvplib.async;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * AsyncTaskLoader that keeps its last delivered data. The loader manager hands a result only to
 * a started loader, so a result that was ready before the host started is delivered again when
 * the loader starts.
 *
 * @param <D> Type of the loaded data
 */
public abstract class MVPLoader<D> extends AsyncTaskLoader<D> {

    // The last delivered data (success or error), null until the first delivery
    protected D result;

    public MVPLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        result = data;
        super.deliverResult(data);
    }

    /**
     * Does not load again: the work was already started with forceLoad when the loader was
     * created. Only a result that is already there is delivered.
     */
    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
        }
    }
}
