/*
 * Full-screen, zoomable viewer for one map image. onCreate reads the Maps passed in the launching
 * intent, sets up the toolbar, and loads the map's link into a ZoomageView through Glide. Back,
 * the toolbar arrow and the home item all end in supportFinishAfterTransition, so a shared-element
 * return transition can run. onDestroy then drops Glide's memory cache.
 */
package com.welreria.clashbaselayoutslink.startup;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welreria.clashbaselayoutslink.R;
import com.welreria.clashbaselayoutslink.maps.Maps;
import com.jsibbold.zoomage.ZoomageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ImageActivity2 extends AppCompatActivity {
	public Toolbar toolbar;
    public Maps selectedMap;
    public ZoomageView imageView;
	
	@Override
	public void onBackPressed() {

		mOnBackPressedDispatcher.onBackPressed();
	    supportFinishAfterTransition();
	   
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image2);
		
		// The launching intent must carry a Maps under "selected_map", since getMap_link is called
		// on the result.
		selectedMap = (Maps)getIntent().getSerializableExtra("selected_map");
        setupToolbar();
        

        imageView = findViewById(R.id.thumbsImageView);

        FrameLayout imageLayout = findViewById(R.id.thumbsImageFrame);
        
        // Uses the application context, so the request follows the application's lifecycle rather
        // than this activity's.
        RequestBuilder<Drawable> builder = Glide.with(getApplicationContext())
                .load(selectedMap.getMap_link());
        // A version at 20% of full size is requested with the full image and shown first. The full
        // image then cross-fades in over it.
        builder.thumbnail(0.2f);
        builder.transition(DrawableTransitionOptions.withCrossFade());

        // Built on the request above. imageRequest is the request that is finally loaded into
        // imageView.
        RequestBuilder<Drawable> imageRequest = builder.apply(new RequestOptions()
                .fitCenter()
                .skipMemoryCache(true).format(DecodeFormat.PREFER_RGB_565));
        
        // Both callbacks return false, so Glide still treats the event as unhandled and updates
        // imageView itself with the drawable or error state.
        imageRequest.listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    return false;
                }



            });

        imageRequest.into(imageView);
        	
        
	}
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Clears Glide's in-memory cache and bitmap pool when the viewer closes.
        Glide.get(this).clearMemory();
    }
	
	/**
	 * The home item calls supportFinishAfterTransition() directly, without the
	 * mOnBackPressedDispatcher.onBackPressed() step that onBackPressed runs first.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            supportFinishAfterTransition();
	            return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
    
    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        // Sends the arrow through onBackPressed, so the arrow and the system back key share one
        // exit path.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
    }
}
