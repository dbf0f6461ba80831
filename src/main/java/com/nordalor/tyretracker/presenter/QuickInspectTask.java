/*
 * Runs a quick inspection for one tyre through the service and waits for the reply. When the reply
 * body reports success, the returned tyres go to the presenter's updateTyres and the task yields
 * true; every other reply yields false. onSuccess turns that flag into the tyre view's onSuccess
 * or onError("Error"), and exceptions also end in onError. The tyre and parent fields must be set
 * before the task runs.
 */
package com.nordalor.tyretracker.presenter;

import android.widget.Toast;

import com.nordalor.tyretracker.core.TyreWrapperDetails;
import com.nordalor.tyretracker.models.TyreData;
import com.nordalor.tyretracker.util.SafeAsyncTask;

import retrofit2.Response;

class QuickInspectTask extends SafeAsyncTask<Boolean> {
    TyreData tyre;
    TyrePresenter parent;
    public Boolean call() throws Exception {
        Response<TyreWrapperDetails> response = parent.serviceProvider.getService(parent.activity).quickInspectTyre(tyre).execute();
        if (response.isSuccessful()) {
            if (response.body()!=null && response.body().getSuccess()) {
                parent.updateTyres(response.body().getTyres());
                return true;
            } else if (response.body()!=null) {
                // The toast is posted through runOnUiThread so that it shows on the main thread,
                // whichever thread call() runs on.
                parent.activity.runOnUiThread(()->{
                    Toast.makeText(parent.activity, ""+response.body().getError(), Toast.LENGTH_SHORT).show();
                });
            }
        }
        return false;
    }

    @Override
    protected void onException(Exception e) throws RuntimeException {
        super.onException(e);
        parent.tyreView.onError("Error");
    }

    protected void onFinally() throws RuntimeException {
        super.onFinally();
    }

    protected void onSuccess(Boolean success) throws Exception {
        super.onSuccess(success);
        if (success) {
            parent.tyreView.onSuccess();
        } else {
            parent.tyreView.onError("Error");
        }
    }
}
