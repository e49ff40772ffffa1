/*
 * Feeds a RecyclerView a list made only of map entries. The layout manager's span mode chooses
 * between a full-width layout and a grid layout. Each bind fills the vote, viewer and download
 * counts, starts a Glide image load and sets the new and favourite badges. onViewRecycled cancels
 * a row's image load when the row is recycled.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.main.MainApplication;
import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.maps.Maps;
import com.welreria.clashbaselayoutslink.startup.GridAutoFitLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MapListAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list object, held by reference. Its size drives getItemCount.
     */
    public List<Maps> maps ;
    public GridAutoFitLayoutManager layoutManager ;

    public MapListAdapter(Context c, List<Maps> maps, GridAutoFitLayoutManager layoutManager) {
        this.context = c;
        this.maps = maps;
        this.layoutManager = layoutManager;

    }

    public Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast always holds, because onCreateViewHolder only creates MapListViewHolder.
        MapListViewHolder mapListViewHolder = (MapListViewHolder)holder;

        RequestOptions placeholder = new RequestOptions().placeholder(R.drawable.fuel);

        // Counts of 1000 or more are shown through MainApplication.formatCount. Smaller counts are
        // shown as raw numbers, so 999 stays "999".
        if(maps.get(position).getMap_votes()>=1000){
            mapListViewHolder.votesView.setText(MainApplication.formatCount(maps.get(position).getMap_votes(),0)+"");
        }else{
            mapListViewHolder.votesView.setText(maps.get(position).getMap_votes()+"");
        }
        if(maps.get(position).getMap_viewers()>=1000){
            mapListViewHolder.viewersView.setText(MainApplication.formatCount(maps.get(position).getMap_viewers(),0)+"");
        }else{
            mapListViewHolder.viewersView.setText(maps.get(position).getMap_viewers()+"");
        }
        if(maps.get(position).getMap_downloads()>=1000){
            mapListViewHolder.downloadsView.setText(MainApplication.formatCount(maps.get(position).getMap_downloads(),0)+"");
        }else{
            mapListViewHolder.downloadsView.setText(maps.get(position).getMap_downloads()+"");
        }

        // Shows the placeholder and a tenth-size thumbnail first. The image is decoded as RGB_565
        // at 800 by 370 and skips the memory cache.
        RequestBuilder<Drawable> request = Glide.with(context).load(maps.get(position).getMap_link());
        request.apply(placeholder);
        request.thumbnail(0.1f);
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).skipMemoryCache(true)).override(800,370).into(mapListViewHolder.mapImage);

        // Logs is_new at error level on every bind.
        Log.e("new_label must be",""+maps.get(position).getIs_new());
        // Any nonzero is_new shows the badge. The else branch hides it on reused rows.
        if(maps.get(position).getIs_new()!=0) {
            mapListViewHolder.newBadge.setVisibility(View.VISIBLE);
        } else {
            mapListViewHolder.newBadge.setVisibility(View.INVISIBLE);
        }
        // Hidden as the new badge is, so a rebound or reused row shows only its own mark.
        if(maps.get(position).getFavorite()==1) mapListViewHolder.favoriteBadge.setVisibility(View.VISIBLE);
        else mapListViewHolder.favoriteBadge.setVisibility(View.INVISIBLE);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view;
        // Type 2 comes from span mode 1 and gets the full-width layout. Every other type gets the
        // grid item.
        if(type==2){
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.mapfeed_fullwidth, viewGroup, false);
        }else {
             view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.mapfeed_item, viewGroup, false);
        }

        return new MapListViewHolder(view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Clearing here stops a load that finishes late from drawing into a row that now shows
        // another map.
        MapListViewHolder mapListViewHolder = (MapListViewHolder)holder;
        // Release the image request bound to the recycled view
        Glide.with(context).clear(mapListViewHolder.mapImage);
    }

    @Override
    public int getItemCount() {
        return maps.size() ;
    }

    /**
     * Every position gets the same type for a given span mode: 2 when the mode is 1, otherwise 1.
     */
    @Override
    public int getItemViewType(int position) {

        int type = 1;

        if(layoutManager.getSpanMode() == 1) {
            type = 2;
        }

        return type;

    }

    public class MapListViewHolder extends RecyclerView.ViewHolder {

        public TextView votesView;
        public TextView downloadsView;
        public TextView viewersView;
        public ImageView mapImage;
        public ImageView newBadge;
        public ImageView favoriteBadge;

        public MapListViewHolder(@NonNull View itemView) {
            super(itemView);

            votesView = itemView.findViewById(R.id.mapfeed_votes);
            downloadsView = itemView.findViewById(R.id.mapfeed_downloads);
            viewersView = itemView.findViewById(R.id.mapfeed_viewers);
            TextView mapTitle = itemView.findViewById(R.id.mapfeed_title);
            mapImage = itemView.findViewById(R.id.mapfeed_image);
            newBadge = itemView.findViewById(R.id.mapfeed_new);
            favoriteBadge = itemView.findViewById(R.id.mapfeed_favorite);


        }
    }


}
