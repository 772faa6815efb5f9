package de.renvivex.mvplib.async;

/**
 * Outcome of one background run: the result, or with the error flag set, the exception that
 * ended the run.
 *
 * @param <T> Type of the result
 */
public class AsyncResult<T> {

    private final T mResult;
    private final boolean mIsError;
    private final Exception mException;

    public AsyncResult(T result, boolean isError, Exception exception) {
        mResult = result;
        mIsError = isError;
        mException = exception;
    }

    public T getResult() {
        return mResult;
    }

    public boolean isError() {
        return mIsError;
    }

    public Exception getException() {
        return mException;
    }
}
