/*
 * Gives a list view one paragraph_row per jsoup Element, in the order of the list passed in,
 * showing the element's text(). Each row's id is simply its position.
 */
package eu.mirenia.furryarcher.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import eu.mirenia.furryarcher.LayoutIds;
import eu.mirenia.furryarcher.ViewIds;

import java.util.List;

import org.jsoup.nodes.Element;

/**
 * One paragraph_row for each element of the post's content, showing the element's text.
 */
class ContentAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Positions index straight into this list, so its order is the row order and its size the row
	 * count.
	 */
	private final List<Element> paragraphs;

	ContentAdapter(Context context, List<Element> paragraphs) {
		this.context = context;
		this.paragraphs = paragraphs;
	}

	@Override
	public int getCount() {
		return paragraphs.size();
	}

	@Override
	public Object getItem(int position) {
		return paragraphs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// Inflates only when there is no recycled row. attachToRoot is false because the list
			// view adds the row itself. A reused row keeps its layout, so only its text is set
			// again below.
			row = LayoutInflater.from(context).inflate(LayoutIds.paragraph_row, parent, false);
		}
		((TextView) row.findViewById(ViewIds.paragraph)).setText(paragraphs.get(position).text());
		return row;
	}
}
