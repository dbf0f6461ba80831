/*
 * Hosts one transaction screen, chosen by the "Transaction" intent extra. onCreate copies the
 * extras into fields. It then maps the transaction name to a fragment factory that takes whichever
 * of position, axle config, asset id, tyre number and record id that screen needs. Finally it
 * places the fragment in transactionFrame.
 */
package com.nordalor.tyretracker.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.ui.transactionfragments.AlignmentFragment;
import com.nordalor.tyretracker.ui.transactionfragments.EditTyreFragment;
import com.nordalor.tyretracker.ui.transactionfragments.InspectFragment;
import com.nordalor.tyretracker.ui.transactionfragments.QuickInspectFragment;
import com.nordalor.tyretracker.ui.transactionfragments.RemoveFragment;
import com.nordalor.tyretracker.ui.transactionfragments.RetreadFragment;
import com.nordalor.tyretracker.ui.transactionfragments.RetreadScrapFragment;
import com.nordalor.tyretracker.ui.transactionfragments.ScrapFragment;
import com.nordalor.tyretracker.ui.transactionfragments.StockFragment;
import com.nordalor.tyretracker.ui.transactionfragments.SwapAllFragment;
import com.nordalor.tyretracker.ui.transactionfragments.SwapTyresAxleConfig;

public class TransactionActivity extends AppCompatActivity {

    private String transaction;
    private String position;
    private String axleConfig;
    private int assetId;
    private String tyreNo;
    private int id;
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        ButterKnife.bind(this);

        // With no extras every field keeps its default value: null for the strings and zero for
        // the ints.
        if (getIntent().getExtras() != null) {
            transaction = getIntent().getExtras().getString("Transaction");
            position = getIntent().getExtras().getString("Position");
            axleConfig = getIntent().getExtras().getString("axleConfig");
            // getInt returns 0 when the key is absent, so a missing AssetId or Id reaches the
            // fragments as 0.
            assetId = getIntent().getExtras().getInt("AssetId");
            tyreNo = getIntent().getExtras().getString("tyreNo");
            id = getIntent().getExtras().getInt("Id");
        }

        // The Transaction extra is required, because switching on a null String throws
        // NullPointerException. Matching uses equals, so the names must agree exactly, including
        // case and spaces.
        switch (transaction) {
            case "Inspect":
                fragment = InspectFragment.newInstance(transaction, position, assetId);
                break;
            case "Retread":
                fragment = RetreadFragment.newInstance(position, assetId);
                break;
            // Retread Scrap is keyed by the tyre number alone, without an asset or position.
            case "Retread Scrap":
                fragment = RetreadScrapFragment.newInstance(tyreNo);
                break;
            case "Swap":
                fragment = SwapTyresAxleConfig.newInstance(axleConfig, position, assetId);
                break;
            case "Swap All":
                fragment = SwapAllFragment.newInstance(axleConfig, assetId);
                break;
            case "Quick Inspect":
                fragment = QuickInspectFragment.newInstance(axleConfig, assetId);
                break;
            case "Edit":
                fragment = EditTyreFragment.newInstance(position, assetId);
                break;
            // Analysis takes both the asset id and the tyre number.
            case "Analysis":
                fragment = TyreAnalysisFragment.newInstance(assetId, tyreNo);
                break;
            case "Alignment":
                fragment = AlignmentFragment.newInstance(axleConfig, assetId, position);
                break;
            // Move Stock uses the record Id and tyre number instead of an asset.
            case "Move Stock":
                fragment = StockFragment.newInstance(id, tyreNo);
                break;
            case "Remove":
                fragment = RemoveFragment.newInstance(position, assetId);
                break;
            case "Scrap":
                fragment = ScrapFragment.newInstance(position, assetId);
                break;
        }

        // replace removes any fragment already in transactionFrame. commitAllowingStateLoss lets
        // the commit proceed even after the activity state has been saved, but the change may then
        // be lost if the activity is restored.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.transactionFrame, fragment).commitAllowingStateLoss();
        }
    }
}
