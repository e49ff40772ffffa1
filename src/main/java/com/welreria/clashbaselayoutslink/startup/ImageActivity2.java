package com.welreria.clashbaselayoutslink.startup;

import android.content.Context;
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

import d.b.a.i;
import d.b.a.n.n.r;
import d.b.a.n.p.c.l;
import d.b.a.n.p.c.q;
import d.b.a.n.p.e.c_2;
import d.b.a.r.e_2;
import d.b.a.r.f_2;

/**
 * Shows one map's image. The caller passes it as a serialized Maps under "selected_map".
 */
public class ImageActivity2 extends AppCompatActivity {
	public Toolbar toolbar;
    public Maps selectedMap;
    public ZoomageView imageView;
	
	@Override
	public void onBackPressed() {

		f.a();
	    j();
	   
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image2);
		
		// Callers must supply this extra, because selectedMap is dereferenced below with no null
		// check.
		selectedMap = (Maps)getIntent().getSerializableExtra("selected_map");
        setupToolbar();
        

        imageView = findViewById(R.id.thumbsImageView);

        FrameLayout imageLayout = findViewById(R.id.thumbsImageFrame);
        
        i<Drawable> builder = d.b.a.b_2.c(getApplicationContext())
                .a(selectedMap.getMap_link());
        builder.b(0.2f);
        builder.a(c_2.a());

        // Built on the request above. builder2 is the request that is finally loaded into
        // imageView.
        i<Drawable> builder2 = builder.a(((f_2) new f_2()
                .c(l.a, new q())
                .a(true)).a(d.b.a.n.b_2.PREFER_RGB_565));
        
        // Both callbacks return false and take no other action.
        builder2.b(new e_2<Drawable>() {

                @Override
                public boolean a(r GlideException, Object model, d.b.a.r.j.i<Drawable> target, boolean isFirstResource) {

                    return false;
                }

                @Override
                public boolean a(Drawable resource, Object model, d.b.a.r.j.i<Drawable> target, d.b.a.n.a dataSource, boolean isFirstResource) {

                    return false;
                }



            });

        builder2.a(imageView);
        	
        
	}
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        d.b.a.b_2.a((Context)this).a();
    }
	
	/**
	 * The home item calls j() directly, without the f.a() step that onBackPressed runs first.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            j();
	            return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
    
    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        m().d(true);
        m().e(false);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
        // Toolbar navigation reuses onBackPressed, so it behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
    }
}
