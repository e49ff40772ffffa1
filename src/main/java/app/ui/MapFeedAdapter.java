/*
 * Feeds a RecyclerView a mixed list of native ads and map entries. getItemViewType chooses one of
 * four view types from the item's class and the layout manager's span mode. onCreateViewHolder
 * inflates the layout for that type, and onBindViewHolder casts the item and holder according to
 * the same type. Ads get their text, icon, price, store, rating and advertiser filled in. Map rows
 * get formatted counts, a Glide image load, new and favourite badges, and a click that opens the
 * map details screen with the Maps object as an extra.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.main.MainApplication;
import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.maps.Maps;
import com.welreria.clashbaselayoutslink.startup.Activity_map_details2;
import com.welreria.clashbaselayoutslink.startup.GridAutoFitLayoutManager;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class MapFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each element must be a UnifiedNativeAd or a Maps; anything else fails the cast in
     * onBindViewHolder. The constructor replaces this list with the caller's own list object, so
     * changes the caller makes to it are seen here.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * The span mode is read again on every getItemViewType call. A mode change only takes effect
     * for rows that are created or rebound afterwards.
     */
    public GridAutoFitLayoutManager layoutManager;

    public MapFeedAdapter(Context c, List<Object> mapList, GridAutoFitLayoutManager layoutManager) {
        this.context = c;
        this.items = mapList;
        this.layoutManager = layoutManager;
    }

    public Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        // Types 0 and 3 are always ads and always hold a NativeAdViewHolder, so these casts match
        // what getItemViewType returned.
        if (viewType == 0 || viewType == 3) {
            UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);
            NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
            UnifiedNativeAdView adView = adHolder.adView;

            // Set the text assets.
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            NativeAd.Image icon = nativeAd.getIcon();

            // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
            // check before trying to display them.
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // INVISIBLE rather than GONE keeps the asset's space reserved, so the ad layout does
            // not shift when an optional field is missing.
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // setNativeAd is called after every asset view is filled and sets this ad on the view.
            adView.setNativeAd(nativeAd);
        } else {
            MapFeedViewHolder mapFeedViewHolder = (MapFeedViewHolder) holder;

            // Types 1 and 2 are map rows, created as MapFeedViewHolder.
            Maps map = (Maps) items.get(position);

            RequestOptions placeholder = new RequestOptions().placeholder(R.drawable.fuel);

            // Counts of 1000 or more go through MainApplication.formatCount with 0 as the second
            // argument. Smaller counts are shown as plain numbers, so 999 stays "999".
            if (map.getMap_votes() >= 1000) {
                mapFeedViewHolder.votesView.setText(MainApplication.formatCount(map.getMap_votes(), 0) + "");
            } else {
                mapFeedViewHolder.votesView.setText(map.getMap_votes() + "");
            }
            if (map.getMap_viewers() >= 1000) {
                mapFeedViewHolder.viewersView.setText(MainApplication.formatCount(map.getMap_viewers(), 0) + "");
            } else {
                mapFeedViewHolder.viewersView.setText(map.getMap_viewers() + "");
            }

            // A new listener is set on each bind and replaces the old one, so a reused row opens
            // the map it currently shows.
            mapFeedViewHolder.mapImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The intent starts from the application context, not an activity. Android
                    // requires FLAG_ACTIVITY_NEW_TASK in that case.
                    Intent intent = new Intent(MainApplication.appContext, Activity_map_details2.class);
                    intent.putExtra("selected_map", map);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MainApplication.appContext.startActivity(intent);

                }
            });

            if (map.getMap_downloads() >= 1000) {
                mapFeedViewHolder.downloadsView.setText(MainApplication.formatCount(map.getMap_downloads(), 0) + "");
            } else {
                mapFeedViewHolder.downloadsView.setText(map.getMap_downloads() + "");
            }

            // Glide shows the placeholder first and loads a tenth-size thumbnail before the full
            // image, then cross-fades. RGB_565 uses 2 bytes per pixel instead of 4. The memory
            // cache is skipped and the image is decoded at 800 by 370.
            RequestBuilder<Drawable> request = Glide.with(context).load(map.getMap_link());
            request.apply(placeholder);
            request.thumbnail(0.1f);
            request.transition(DrawableTransitionOptions.withCrossFade());
            request.apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).skipMemoryCache(true)).override(800, 370).into(mapFeedViewHolder.mapImage);

            // Any nonzero is_new shows the badge, not only 1. Setting INVISIBLE in the else branch
            // stops a recycled row from keeping an earlier map's badge.
            if (map.getIs_new() != 0) {
                mapFeedViewHolder.newBadge.setVisibility(View.VISIBLE);
            } else {
                mapFeedViewHolder.newBadge.setVisibility(View.INVISIBLE);
            }
            // Hidden as the new badge is, so a rebound or reused row shows only its own mark.
            if (map.getFavorite() == 1)
                mapFeedViewHolder.favoriteBadge.setVisibility(View.VISIBLE);
            else mapFeedViewHolder.favoriteBadge.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Holds the views of a map row. Both map layouts must supply these ids.
     */
    public class MapFeedViewHolder extends RecyclerView.ViewHolder {

        public TextView votesView;
        public TextView downloadsView;
        public TextView viewersView;
        public ImageView mapImage;
        public ImageView newBadge;
        public ImageView favoriteBadge;

        public MapFeedViewHolder(@NonNull View itemView) {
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

    /**
     * Registers each asset view with the UnifiedNativeAdView once, when the holder is created, so
     * binding only has to fill the views in.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public UnifiedNativeAdView adView;

        public NativeAdViewHolder(View view) {
            super(view);

            adView = view.findViewById(R.id.ad_view);

            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an ad with span mode 1 becomes type 0 (ad_unified), and a map with any
        // other mode becomes type 1 (mapfeed_item).
        if (items.get(position) instanceof UnifiedNativeAd) {
            int type;
            if (layoutManager.getSpanMode() == 1) {
                type = 0;
            } else {
                type = 3;
            }
            return type;
        } else {

            int type = 1;
            if (layoutManager.getSpanMode() == 1) {
                type = 2;
            }
            return type;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        switch (viewType) {
            case 0:
                View unifiedNativeLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified, viewGroup, false);
                return new NativeAdViewHolder(unifiedNativeLayoutView);
            case 2:
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mapfeed_fullwidth, viewGroup, false);
                return new MapFeedViewHolder(view2);
            case 1:
                View view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mapfeed_item, viewGroup, false);
                return new MapFeedViewHolder(view1);
            case 3:
                View unifiedNativeLayoutView2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified_square, viewGroup, false);
                return new NativeAdViewHolder(unifiedNativeLayoutView2);
        }


        // Any type outside 0 to 3 falls back to the grid map row.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mapfeed_item, viewGroup, false);
        return new MapFeedViewHolder(view);
    }


}
