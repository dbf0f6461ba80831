package com.nordalor.tyretracker.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs call() on a background thread, then reports on the main thread: onSuccess with its result
 * or onException with what it threw (an exception thrown by onSuccess goes to onException too),
 * and always onFinally last. A task may be executed again once it has finished.
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {

    /**
     * Daemon threads, so pending work never keeps the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        final Thread thread = new Thread(runnable, "SafeAsyncTask");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler handler = new Handler(Looper.getMainLooper());

    private Future<?> future;

    public void execute() {
        future = EXECUTOR.submit(() -> {
            ResultT result = null;
            Exception error = null;
            try {
                result = call();
            } catch (Exception e) {
                error = e;
            }
            final ResultT finalResult = result;
            final Exception finalError = error;
            handler.post(() -> report(finalResult, finalError));
        });
    }

    /**
     * Cancels the running call(), interrupting its thread if asked. The main-thread callbacks still
     * run once call() has returned or thrown, so onFinally follows.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future != null && future.cancel(mayInterruptIfRunning);
    }

    private void report(ResultT result, Exception error) {
        try {
            if (error == null) {
                try {
                    onSuccess(result);
                } catch (Exception e) {
                    onException(e);
                }
            } else {
                onException(error);
            }
        } finally {
            onFinally();
        }
    }

    protected void onSuccess(ResultT t) throws Exception {
    }

    protected void onException(Exception e) throws RuntimeException {
        Ln.e(e, "SafeAsyncTask failed");
    }

    protected void onFinally() throws RuntimeException {
    }
}
