/*
 * An ArrayAdapter over the labels that draws each row from tabbed_list_item, showing a label and
 * the icon at the same index.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welreria.clashbaselayoutslink.R;

public class LabeledIconAdapter extends ArrayAdapter<String> {

    public final Activity activity;

    public final String[] labels;

    public final int[] icons;

    public LabeledIconAdapter(Activity activity, String[] labels, int[] icons) {

        // Passing labels to super makes the adapter's count equal labels.length, so icons needs at
        // least that many entries.
        super(activity, R.layout.tabbed_list_item, labels);
        this.activity = activity;
        this.labels = labels;
        this.icons = icons;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = activity.getLayoutInflater();
        // A new row is inflated for every position and the passed-in view is never reused.
        View view_ = inflater.inflate(R.layout.tabbed_list_item, null, true);

        TextView label = view_.findViewById(R.id.label);
        ImageView icon = view_.findViewById(R.id.icon);

        label.setText(labels[position]);
        icon.setImageResource(icons[position]);

        return view_;

    }
}
