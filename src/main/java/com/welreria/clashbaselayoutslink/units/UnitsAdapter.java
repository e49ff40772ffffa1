/*
 * Binds a list of Units to RecyclerView rows inflated from item_unit: each row shows the unit's
 * name, its level count with a " levels" suffix, and a thumbnail Glide loads from unit_link. The
 * adapter keeps the list reference it was given, so changes to that list appear only after the
 * owner notifies the adapter.
 */
package com.welreria.clashbaselayoutslink.units;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.welreria.clashbaselayoutslink.R;

import java.util.List;

public class UnitsAdapter extends RecyclerView.Adapter<UnitsAdapter.ItemViewHolder> {

    public List<Units> unitsList;
    public Context mContext;


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_item_unit_name, txt_item_unit_levels;
        public ImageView  thumbnail;
        /**
         * mPosition receives the viewType from onCreateViewHolder and is not stored.
         */
        public ItemViewHolder(View view, int mPosition) {
            super(view);
            txt_item_unit_name = (TextView) view.findViewById(R.id.txt_item_unit_name);
            txt_item_unit_levels = (TextView) view.findViewById(R.id.txt_item_unit_levels);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
        }
    }


    public UnitsAdapter(Context context, List<Units> unitsList) {
        this.mContext = context;
        this.unitsList = unitsList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unit, parent, false);
        return new ItemViewHolder(itemView,viewType);
    }

    @Override
    public void onBindViewHolder(final UnitsAdapter.ItemViewHolder holder, final int position) {
        holder.txt_item_unit_name.setText(unitsList.get(position).getUnit_name());
        // Concatenating with a String keeps setText from taking the int as a resource id; for
        // example 12 becomes "12 levels".
        holder.txt_item_unit_levels.setText(unitsList.get(position).getUnit_levels()+" levels");
        RequestOptions placeholder = new RequestOptions();
        placeholder.placeholder(R.drawable.builder_elixir);

        // The request is configured step by step on this builder and only starts when into() is
        // called.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(mContext)
                .load(unitsList.get(position).getUnit_link());
        thumbnailRequest.apply(placeholder);
        thumbnailRequest.transition(DrawableTransitionOptions.withCrossFade());
        // RGB_565 uses two bytes per pixel instead of four, and skipMemoryCache keeps decoded
        // thumbnails out of memory, so scrolling back re-decodes in exchange for a smaller
        // footprint. into() also cancels any earlier load still pending for this recycled
        // ImageView.
        thumbnailRequest.apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).skipMemoryCache(true)).into(holder.thumbnail);


    }

    @Override
    public void onViewRecycled(final UnitsAdapter.ItemViewHolder holder) {

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list just shows no rows.
        return unitsList.size();
    }


}
