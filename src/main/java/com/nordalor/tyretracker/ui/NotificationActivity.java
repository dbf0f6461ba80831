/*
 * Shows notifications in a swipe-to-refresh list. onCreate sets the layout, injects dependencies,
 * registers the list for context menus and builds one SafeAsyncTask whose background call fetches
 * the notifications from the back end. On success the task hands the notifications field to the adapter and redraws; exceptions
 * and the final step stop the refresh spinner. The same task object is started on first load, on
 * every swipe and from the refresh menu item.
 */
package com.nordalor.tyretracker.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Notification;
import com.nordalor.tyretracker.util.SafeAsyncTask;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class NotificationActivity extends BootstrapActivity {

    @Inject
    BootstrapServiceProvider serviceProvider;

    private SafeAsyncTask<Boolean> asyncTask;
    /**
     * Starts as an immutable empty list; the adapter receives whatever this field holds when the
     * task succeeds.
     */
    private List<Notification> notifications = Collections.emptyList();

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private NotificationListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_list_screen);
        BootstrapApplication.component().inject(this);
        registerForContextMenu(mRecyclerView);

        // Built before the first execute below; the swipe listener and the refresh menu item reuse
        // this same instance.
        asyncTask = new SafeAsyncTask<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                notifications = serviceProvider.getService(NotificationActivity.this).getNotifications().execute().body();
                return true;
            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {
                mSwipeRefreshLayout.setRefreshing(false);
                e.printStackTrace();
            }

            @Override
            public void onSuccess(Boolean issues) {
                // Data is set first, then the change notification is posted to run on the UI
                // thread after the current pass. The spinner is stopped both now and inside the
                // posted runnable.
                mAdapter.setData(notifications);
                mSwipeRefreshLayout.post(() -> {
                    mAdapter.notifyDataSetChanged();
                    mSwipeRefreshLayout.setRefreshing(false);
                });
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            protected void onFinally() throws RuntimeException {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };
        // mAdapter is null on a fresh onCreate, so this block creates the adapter, starts the
        // spinner, launches the task and wires up swiping.
        if (mAdapter == null) {
            mAdapter = new NotificationListAdapter(this);
            // Starting a refresh from code does not fire the refresh listener, so the spinner is
            // switched on here by hand.
            mSwipeRefreshLayout.setRefreshing(true);
            asyncTask.execute();
            mRecyclerView.setAdapter(mAdapter);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mAdapter.notifyDataSetChanged();
            mRecyclerView.invalidate();
            mSwipeRefreshLayout.setOnRefreshListener(() -> asyncTask.execute());
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The main menu provides the R.id.refresh item; returning true lets it be shown.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                // A menu refresh is not a swipe gesture, so the spinner is turned on manually
                // before the shared task runs.
                mSwipeRefreshLayout.setRefreshing(true);
                NotificationActivity.this.asyncTask.execute();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
