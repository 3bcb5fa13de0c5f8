/*
 * Shows one news item as a list: a header with the feature image, then one row for each element of
 * the item's HTML body that carries text. onActivityCreated reads the item id from the _id
 * argument, adds the header and starts loader 10, whose cursor comes from the news URI with that
 * id appended. When the load finishes, showContent parses the HTML with Jsoup and passes the
 * chosen elements to a new ContentAdapter.
 */
package eu.mirenia.furryarcher.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import eu.mirenia.furryarcher.LayoutIds;
import eu.mirenia.furryarcher.ViewIds;
import eu.mirenia.furryarcher.content.FurryArcherContentProvider;
import eu.mirenia.furryarcher.database.FeedColumns;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.app.ListFragment;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ContentFragment extends ListFragment implements
		LoaderManager.LoaderCallbacks<Cursor> {

	private String contentId;

	private ContentAdapter adapter;

	private String html;

	private View headerView;

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (getArguments() != null) {
			contentId = getArguments().getString("_id");
		}

		getListView().setDivider(null);
		getListView().setPadding(10, 10, 10, 10);
		headerView = getActivity().getLayoutInflater().inflate(
				LayoutIds.fragment_content_header, getListView(), false);
		// The header goes in here, and the adapter is set only later, after the load finishes.
		this.getListView().addHeaderView(headerView);

		getLoaderManager().restartLoader(10, null, this);
	};

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new CursorLoader(getActivity(), Uri.withAppendedPath(
				FurryArcherContentProvider.newsUri, String.valueOf(contentId)),
				FeedColumns.contentColumns, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		onContentLoaded(loader, cursor);

	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}

	public void onContentLoaded(Loader<Cursor> loader, Cursor cursor) {
		showContent(cursor);
	}

	private void showContent(Cursor cursor) {

		// An empty cursor leaves the list without an adapter, so only the header shows.
		if (cursor.moveToFirst()) {

			html = cursor.getString(cursor
					.getColumnIndex("content"));

			String imageSrc = cursor.getString(cursor
					.getColumnIndex("image"));

			ImageView featureImage = (ImageView) headerView
					.findViewById(ViewIds.content_header_img);

			ImageLoader.getInstance().displayImage(imageSrc, featureImage);

			Document doc = Jsoup.parse(html);

			Elements imgs = doc.getElementsByTag("img");
			// Images are removed from the parsed document so that rows hold only text; the feature
			// image is shown in the header instead.
			imgs.remove();

			// Matches every element whose own text, not counting children, has at least one
			// character; "<p> </p>" matches too, so the loop below drops it.
			Elements paragraphs = doc.getElementsMatchingOwnText(".+");

			// drop elements whose text is only whitespace
			List<Element> toRemove = new ArrayList<Element>();
			for (Element p : paragraphs) {
				if (TextUtils.isEmpty(p.text().trim())) {
					toRemove.add(p);
				}
			}
			// A second loop is used because removing from paragraphs while iterating over it would
			// throw ConcurrentModificationException; this removes from the list only, not from the
			// document.
			for (Element r : toRemove) {
				paragraphs.remove(r);
			}

			adapter = new ContentAdapter(getActivity(), paragraphs);
			adapter.notifyDataSetChanged();

			setListAdapter(adapter);

		}
	}

}
