/*
 * List adapter that shows each resolved activity's icon and label in an icon_list_item row,
 * loading both from PackageManager on every bind. ShareDialog uses it for its chooser, so row
 * positions must line up with the indices ShareClickListener reads from the same list.
 */
package eu.mirenia.furryarcher.util;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import eu.mirenia.furryarcher.LayoutIds;
import eu.mirenia.furryarcher.ViewIds;

import java.util.List;

import org.holoeverywhere.widget.TextView;

public class ResolveInfoAdapter extends BaseAdapter {

    /**
     * This is the instance the caller passed in, and the adapter reads it on every call.
     */
    private List<ResolveInfo> resolveInfos;
    private Context context;

    public ResolveInfoAdapter(Context context,
                              List<ResolveInfo> resolveInfos) {
        this.resolveInfos = resolveInfos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return resolveInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return resolveInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View iconView;
        // Recycled rows are reused. New rows are inflated with no parent, so the layout's root
        // LayoutParams are not applied.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            iconView = inflater.inflate(
                    LayoutIds.icon_list_item, null, false);
        }
        else {
            iconView = convertView;
        }
        ((ImageView) iconView.findViewById(ViewIds.icon))
                .setImageDrawable(resolveInfos.get(position).loadIcon(
                        context.getPackageManager()));
        ((TextView) iconView.findViewById(ViewIds.text)).setText(resolveInfos
                .get(position).loadLabel(context.getPackageManager()));
        return iconView;
    }

}
