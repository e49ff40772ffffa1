/*
 * Adapts two parallel arrays to list rows, one row per index, each showing an icon resource and
 * its label.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welreria.clashbaselayoutslink.R;

public class ImageTextAdapter extends BaseAdapter {

    public int[] images;
    public String[] labels;
    public LayoutInflater inflater;

    public ImageTextAdapter(Context context, int[] images, String[] labels) {
        this.images = images;
        this.labels = labels;
        this.inflater = LayoutInflater.from(context);
    }

    @Override public int getCount() {
        // The count comes from images alone, so labels must have at least as many entries, or
        // getView fails on labels[i].
        return images.length;
    }

    /**
     * There is no item object or stable id. Callers get null and 0.
     */
    @Override public Object getItem(int i) {
        return null;
    }

    @Override public long getItemId(int i) {
        return 0;
    }

    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view is ignored. With no parent
        // passed, the root's layout parameters are not applied.
        view = inflater.inflate(R.layout.tablayouticon, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
        TextView label = (TextView) view.findViewById(R.id.txtTextView);

        imageView.setImageResource(images[i]);
        label.setText(labels[i]);

        return view;
    }
}
