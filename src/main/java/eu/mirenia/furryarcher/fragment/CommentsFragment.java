/*
 * Shows the comments of one post in a list, read through a cursor loader from the app's content
 * provider, with an optional header that holds an empty-state text, a progress view and a Facebook
 * connect button. Arguments give the post id, whether the connect button may appear and which
 * header layout to inflate. onActivityCreated builds the header and adapter, then starts loader
 * 10. Each finished load goes to showComments, which swaps the cursor into the adapter and sets
 * the header views from the shared Facebook session and the application's sync flag. A click on
 * the connect button starts a login whose completion calls showLoading, and a CommentsObserver on
 * the adapter scrolls down to new rows.
 */
package eu.mirenia.furryarcher.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;

import eu.mirenia.furryarcher.ArcherApplication;
import eu.mirenia.furryarcher.StringIds;
import eu.mirenia.furryarcher.ViewIds;
import eu.mirenia.furryarcher.adapter.CommentAdapter;
import eu.mirenia.furryarcher.content.FurryArcherContentProvider;
import eu.mirenia.furryarcher.database.CommentColumns;
import eu.mirenia.furryarcher.facebook.FacebookSession;

import org.holoeverywhere.app.ListFragment;
import org.holoeverywhere.widget.TextView;

public class CommentsFragment extends ListFragment implements
		LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * Package-visible so CommentsObserver and ScrollToBottomRunnable can read its row count.
	 */
	CommentAdapter adapter;
	private String postId;

	/**
	 * Stays true when there are no arguments or they lack show_connect; false stops
	 * showLoginButton from ever revealing the button.
	 */
	private boolean showConnect = true;

	/**
	 * Header views stay null unless setUpList inflated a header, and showComments tests emptyText
	 * for null to tell that case apart.
	 */
	private TextView emptyText;
	private View facebookButton;
	private View progressView;
	private View commentsProgress;
	private FacebookSession session;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			postId = getArguments().getString("postId");
			showConnect = getArguments().getBoolean("show_connect", true);
		}
		// Only the wrapper is kept; its inner session is queried again on every check, so later
		// login changes are seen.
		session = ArcherApplication.getInstance().getFacebookSession();
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setUpList(getLoaderManager());
	};

	public void onResume() {
		super.onResume();
		updateLoadingState();
	}

	/**
	 * This only switches to the progress view and never hides it. The header views it uses are set
	 * only when headerResourceId is positive; without them it does nothing.
	 */
	private void updateLoadingState() {
		if (session.getSession().isOpened()
				&& session.getSession().getAccessToken() != null) {
			if(ArcherApplication.getInstance().isSyncing() && emptyText != null) {
				emptyText.setVisibility(View.GONE);
				commentsProgress.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setUpList(final LoaderManager manager) {
		// A missing or non-positive headerResourceId means no header, so the list shows only rows.
		int headerViewResId = getArguments() == null ? 0 : getArguments().getInt("headerResourceId", 0);
		if (headerViewResId > 0) {
			View header = getActivity().getLayoutInflater().inflate(
					headerViewResId, null);
			// The header is not selectable, and it is added before setListAdapter below, which
			// older ListView versions require.
			getListView().addHeaderView(header, null, false);
			emptyText = (TextView) header
					.findViewById(ViewIds.content_header_txt_empty_view);
			progressView = header.findViewById(ViewIds.content_header_progress);
			facebookButton = header.findViewById(ViewIds.content_header_fb_btn);
			commentsProgress = header.findViewById(ViewIds.comments_progress);
			if (session.getSession().isOpened()
					&& session.getSession().getAccessToken() != null) {
				facebookButton.setVisibility(View.GONE);
			} else {
				emptyText.setText(StringIds.to_see_comments);
			}			
		}
		adapter = new CommentAdapter(getActivity());
		setListAdapter(adapter);

		// reload uses the same id 10; restartLoader discards any earlier loader with that id, so
		// onCreateLoader runs again with the current postId.
		manager.restartLoader(10, null, this);
		adapter.registerDataSetObserver(new CommentsObserver(this));
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The post id becomes the last path segment; a null postId turns into the segment "null"
		// through String.valueOf.
		return new CursorLoader(getActivity(), Uri.withAppendedPath(
				FurryArcherContentProvider.commentsUri, String.valueOf(postId)),
				CommentColumns.columns, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		showComments(loader, cursor);
	}

	public void showComments(Loader<Cursor> loader, Cursor cursor) {

		// Without a header there are no header views to update, only the rows.
		if (emptyText == null) {
			// moveToFirst is false for an empty cursor, so an empty result leaves the old rows in
			// place.
			if (cursor != null && cursor.moveToFirst()) {
				adapter.swapCursor(cursor);
			}
			return;
		}

		if (cursor == null || !cursor.moveToFirst()) {

			// While a sync runs and the session is open, an empty result shows progress instead
			// of the empty text.
			if (ArcherApplication.getInstance().isSyncing() && session.getSession().isOpened()) {
				commentsProgress.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.GONE);
			} else {
				commentsProgress.setVisibility(View.GONE);
				emptyText.setVisibility(View.VISIBLE);
			}

			// The text depends on the access token as well: an open session without a token still
			// gets the login prompt.
			if (session.getSession().isOpened()
					&& session.getSession().getAccessToken() != null) {
				emptyText.setText(StringIds.empty_list_msg);
			} else {
				emptyText.setText(StringIds.to_see_comments);
			}
		} else {
			commentsProgress.setVisibility(View.GONE);
			emptyText.setVisibility(View.GONE);
			adapter.swapCursor(cursor);
		}

		// Runs after every header update, so a logged-out user sees the connect button whether or
		// not comments exist.
		if (!session.getSession().isOpened()
				|| session.getSession().getAccessToken() == null) {
			showLoginButton();
		}

	}

	private void showLoginButton() {
		if (showConnect) {
			facebookButton.setVisibility(View.VISIBLE);
			facebookButton.setOnClickListener(new LoginClickListener(this));
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's reference to the cursor that the loader is about to close.
		adapter.swapCursor(null);
	}

	/**
	 * Loads the comments of the post again.
	 */
	public void reload() {
		getLoaderManager().restartLoader(10, null, this);
	}

	/**
	 * Called through LoginCallback once login completes, and it needs the header views, which
	 * exist whenever the connect button could be clicked.
	 */
	public void showLoading() {
		facebookButton.setVisibility(View.GONE);
		emptyText.setVisibility(View.GONE);
		commentsProgress.setVisibility(View.VISIBLE);
	}

	public void showEmptyState() {
		// Does nothing while rows are shown. Unlike showComments, it also treats a null inner
		// session as logged out and does not check the access token.
		if (adapter.getCount() == 0) {

			commentsProgress.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			if (session.getSession() == null || !session.getSession().isOpened()) {
				emptyText.setText(StringIds.to_see_comments);
			} else {
				emptyText.setText(StringIds.empty_list_msg);
			}

		}
	}

}
