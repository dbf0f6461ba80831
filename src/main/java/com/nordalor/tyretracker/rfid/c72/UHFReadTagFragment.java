package com.nordalor.tyretracker.rfid.c72;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handheld.uhf.UhfReader;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.core.Tyre;
import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.presenter.TyrePresenter;
import com.nordalor.tyretracker.presenter.view.TyreView;
import com.nordalor.tyretracker.ui.ChooseRfidAssetActivity;
import com.nordalor.tyretracker.ui.InUseTyreDetailActivity;
import com.nordalor.tyretracker.util.Toaster;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Reads tags with the C72's built-in UHF module. Start (or the trigger key) runs inventory rounds
 * one after another and polls the module every 100 ms; each new EPC is added once to the list
 * shown by UHFListAdapter. Export writes the list to an XLS file through FileImport. Tapping a tag
 * of a known tyre opens that tyre; an unknown tag can be assigned to the tyre the screen was
 * opened for, or else to a tyre chosen through ChooseRfidAssetActivity.
 */
public class UHFReadTagFragment extends KeyDwonFragment {

    @Inject
    BootstrapServiceProvider serviceProvider;

    private String tyreNo;
    private int tyreId;

    private Realm realm;
    private final UhfReader reader = new UhfReader();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean reading;

    /**
     * One map per distinct tag, keyed "tagUii" as UHFListAdapter and FileImport read it.
     */
    private final ArrayList<HashMap<String, String>> tagList = new ArrayList<>();
    private UHFListAdapter adapter;

    private Button btnStart;
    private TextView tvCount;

    public static UHFReadTagFragment newInstance(String tyreNo, int tyreId) {
        UHFReadTagFragment fragment = new UHFReadTagFragment();
        Bundle args = new Bundle();
        args.putString("tyreNo", tyreNo);
        args.putInt("tyreId", tyreId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BootstrapApplication.component().inject(this);
        if (getArguments() != null) {
            tyreNo = getArguments().getString("tyreNo");
            tyreId = getArguments().getInt("tyreId");
        }
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder().build());
            realm = Realm.getDefaultInstance();
        }
        reader.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_uhf_read_tag, container, false);
        tvCount = view.findViewById(R.id.tv_count);
        btnStart = view.findViewById(R.id.btn_start);
        btnStart.setOnClickListener(v -> myOnKeyDwon());
        view.findViewById(R.id.btn_clear).setOnClickListener(v -> {
            tagList.clear();
            showTags();
        });
        view.findViewById(R.id.btn_export).setOnClickListener(v -> Toaster.showShort(getActivity(),
                !tagList.isEmpty() && FileImport.daochu("", tagList) ? "Exported to " + FileImport.xlsFilePath : "Export failed"));

        adapter = new UHFListAdapter(getActivity(), tagList);
        ListView tagListView = view.findViewById(R.id.lv_tags);
        tagListView.setAdapter(adapter);
        tagListView.setOnItemClickListener((parent, v, position, id) -> onTagClicked(String.valueOf(adapter.getItem(position))));
        return view;
    }

    /**
     * The trigger key and the Start button both toggle reading.
     */
    @Override
    public void myOnKeyDwon() {
        if (reading) {
            stopReading();
        } else if (reader.startInventory()) {
            reading = true;
            btnStart.setText("Stop");
            handler.post(readTags);
        }
    }

    private void stopReading() {
        reading = false;
        handler.removeCallbacks(readTags);
        reader.stopInventory();
        btnStart.setText("Start");
    }

    /**
     * Takes every tag the module has for the current round; an exhausted round is followed by a
     * new one, so reading goes on until stopped.
     */
    private final Runnable readTags = new Runnable() {
        @Override
        public void run() {
            String[] tag;
            boolean any = false;
            while ((tag = reader.readNextTag()) != null) {
                any = true;
                if (!contains(tag[0])) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("tagUii", tag[0]);
                    map.put("tagRssi", tag[1]);
                    tagList.add(map);
                }
            }
            if (!any) {
                reader.startInventory();
            }
            showTags();
            if (reading) {
                handler.postDelayed(this, 100);
            }
        }
    };

    private boolean contains(String epc) {
        for (HashMap<String, String> map : tagList) {
            if (epc.equals(map.get("tagUii"))) {
                return true;
            }
        }
        return false;
    }

    private void showTags() {
        adapter.notifyDataSetChanged();
        tvCount.setText(String.valueOf(tagList.size()));
    }

    private void onTagClicked(String rfid) {
        if (realm.where(RTyre.class).equalTo("rfid", rfid).findFirst() != null) {
            startActivity(new Intent(getActivity(), InUseTyreDetailActivity.class).putExtra("rfid", rfid));
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle("Assign Rfid")
                .setMessage("Do you want to assign this " + rfid + "  rfid to the tyre?")
                .setPositiveButton("Assign", (dialog, which) -> {
                    dialog.dismiss();
                    if (tyreId != 0 && tyreNo != null) {
                        assignRfid(rfid);
                    } else {
                        startActivity(new Intent(getActivity(), ChooseRfidAssetActivity.class).putExtra("rfid", rfid));
                    }
                })
                .setNegativeButton("Later", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Sends the tag as the tyre's rfid; on success the screen closes.
     */
    private void assignRfid(String rfid) {
        Tyre tyre = new Tyre();
        tyre.setId(tyreId);
        tyre.setTyreNo(tyreNo);
        tyre.setRfid(rfid);
        new TyrePresenter(getActivity(), serviceProvider, new TyreView() {
            @Override
            public void getTyreList(List<RTyre> resultData) {
            }

            @Override
            public void onSuccess() {
                Toaster.showLong(getActivity(), R.string.str_rfid_success);
                getActivity().finish();
            }

            @Override
            public void onError(String message) {
            }
        }).editTyre(tyreId, tyre);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each view gets its own adapter, which opened its own Realm.
        adapter.closeRealm();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(readTags);
        reader.free();
        realm.close();
    }
}
