package com.nordalor.tyretracker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nordalor.tyretracker.BootstrapApplication;
import com.nordalor.tyretracker.R;
import com.nordalor.tyretracker.models.RTyreMaster;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * Grid adapter showing one card per tyre model; each card counts the stored sizes of its model and
 * opens the detail or contact screen on tap.
 */
public class BuyTyresAdapter extends RecyclerView.Adapter<BuyTyresAdapter.MyViewHolder> {

    private List<RTyreMaster> items;
    Context context;
    private Realm realm;

    /**
     * Opens its own default Realm instance, which bind() queries for every row; it is closed when
     * the adapter leaves its RecyclerView.
     */
    BuyTyresAdapter(Context context, List<RTyreMaster> items) {
        this.items = items;
        this.context = context;
        Realm.init(BootstrapApplication.getInstance().getApplicationContext());
        realm=Realm.getDefaultInstance();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.buy_row,viewGroup,false);
        return new MyViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {

        // With a null list, rows are left with their layout defaults rather than failing on get().
        if(items!=null) {
            myViewHolder.bind(items.get(i));
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public int getItemCount() {
        // A null list still reports 10 rows, so the grid shows ten unfilled placeholder cards.
        if(items!=null)
            return items.size();
        else return 10;
    }

     class MyViewHolder extends RecyclerView.ViewHolder {

         @BindView(R.id.tyre_image)
         ImageView tyreImage;
         @BindView(R.id.model_name)
         TextView modelName;
         @BindView(R.id.contact_us)
         TextView contactUs;
         @BindView(R.id.tyre_sizes)
         TextView tyreSizes;
         @BindView(R.id.item_layout)
         CardView itemLayout;

         MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(RTyreMaster item) {

             // Counts every stored record sharing this make and model name; the list handed in
             // holds one record per model, so the count has to come from a fresh query. Example:
             // three records for one model show "3 Size(s) available".
             RealmResults<RTyreMaster> sizesList=realm.where(RTyreMaster.class).equalTo("make",item.getMake()).and().equalTo("model",item.getModel()).findAll();
             modelName.setText(item.getModel());
            tyreSizes.setText(sizesList.size()+" Size(s) available");

            itemLayout.setOnClickListener(view -> context.startActivity(
                    new Intent(context,BuyTyreDetailActivity.class)
                            .putExtra("model",item.getModel())));


            String url = "https://images.example";

            // Without an image path no load is started and any earlier image is cleared from the
            // recycled view.
            if((item.getImagePath()!=null)&&!(item.getImagePath().equals("")))
                Glide.with(context).load(url+item.getImagePath()).into(tyreImage);
            else
                Glide.with(context).clear(tyreImage);

            //open contact us activity with values of selected model
            contactUs.setOnClickListener(view -> {
                context.startActivity(
                        new Intent(context,ContactUsActivity.class)
                                .putExtra("Make",item.getMake())
                                .putExtra("Model",item.getModel())
                                .putExtra("ModelId",item.getId())
                );
            });
        }
    }
}
