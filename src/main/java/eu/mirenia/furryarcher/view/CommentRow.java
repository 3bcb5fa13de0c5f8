/*
 * Row view for one comment in a list. bind copies a cursor row into the child views and keeps the
 * ids and like count in fields that the click handlers read later, so bind must run before any
 * click. Tapping the picture opens the commenter's profile. Tapping the like controls, when online
 * and logged in to Facebook, posts a like whose CommentRowCallback calls incrementLikes on
 * success. If no session is open, the row asks the hosting activity for a login, and onComplete
 * replays the like click afterwards.
 */
package eu.mirenia.furryarcher.view;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.facebook.HttpMethod;

import eu.mirenia.furryarcher.BaseSlidingActivity;
import eu.mirenia.furryarcher.ViewIds;
import eu.mirenia.furryarcher.LoginCompleteListener;
import eu.mirenia.furryarcher.ArcherApplication;
import eu.mirenia.furryarcher.content.FurryArcherContentProvider;
import eu.mirenia.furryarcher.facebook.DialogUtils;
import eu.mirenia.furryarcher.util.IntentResolver;
import eu.mirenia.furryarcher.util.NetworkUtils;

import java.sql.Timestamp;
import java.util.Date;

import org.holoeverywhere.widget.LinearLayout;

public class CommentRow extends LinearLayout implements View.OnClickListener,
		LoginCompleteListener {

	private String rowId;
	private String commentId;
	private String commenterId;
	private int likes;
	private Date date;

	public CommentRow(Context context) {
		super(context);
	}

	public CommentRow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommentRow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onClick(View v) {
		// The picture click is handled before the network and session checks, so it works offline
		// and without a login.
		if (v.getId() == ViewIds.comment_row_img) {
			openProfile();
		} else {
			// The login branch casts the context, so the row must sit in a BaseSlidingActivity.
			if (!NetworkUtils.isOnline(getContext())) {
				DialogUtils.showNoInternetDialog(getContext());
			} else if (!ArcherApplication.getInstance().getFacebookSession().getSession()
					.isOpened()) {
				((BaseSlidingActivity) getContext()).requestFacebookLogin(this, true);
			} else if (v.getId() == ViewIds.comment_row_txt_like || v.getId() == ViewIds.comment_row_txt_likes) {
				// Posts to the comment's likes edge; the local count only changes once the
				// callback reports success.
				ArcherApplication
						.getInstance()
						.getFacebookSession()
						.executeRequest(commentId + "/likes",
								null,
								HttpMethod.POST,
								new CommentRowCallback(this));
			}
		}
	}

	private void openProfile() {
		// Tries the Facebook app's profile URI first, then falls back to the web profile page when
		// no activity can handle it.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/"
				+ commenterId));
		if (IntentResolver.canResolve(getContext(), intent)) {
			getContext().startActivity(intent);
		} else {
			intent.setData(Uri.parse("http://www.facebook.com/"+commenterId));
			getContext().startActivity(intent);
		}
	}

	/**
	 * Runs from the request callback. It pre-increments the cached count (4 becomes 5), shows it,
	 * hides the like button, and writes likedByUser=1 and the new count to the comments row keyed
	 * by rowId.
	 */
	final void incrementLikes() {
		ContentValues values = new ContentValues();
		values.put("likedByUser", 1);
		values.put("likes", ++likes);
		((TextView) findViewById(ViewIds.comment_row_txt_likes)).setText(likes
				+ "");
		findViewById(ViewIds.comment_row_txt_like).setVisibility(GONE);
		getContext().getContentResolver().update(
				Uri.parse(FurryArcherContentProvider.commentsUri + "/"
						+ rowId), values, null, null);
	}

	public void bind(Cursor cursor, DisplayImageOptions options) {

		rowId = cursor
				.getString(cursor.getColumnIndex("_id"));

		commentId = cursor.getString(cursor
				.getColumnIndex("commentId"));
		boolean liked = cursor.getInt(cursor
				.getColumnIndex("likedByUser")) == 1;
		if (!liked) {
			// a recycled row may have hidden it for an earlier, liked comment
			findViewById(ViewIds.comment_row_txt_like).setVisibility(VISIBLE);
			// The click listener is attached only while the comment is unliked.
			findViewById(ViewIds.comment_row_txt_like).setOnClickListener(this);
		} else {
			findViewById(ViewIds.comment_row_txt_like).setVisibility(GONE);
		}
		findViewById(ViewIds.comment_row_img).setOnClickListener(this);
		((TextView) findViewById(ViewIds.comment_row_txt_name)).setText(cursor
				.getString(cursor
						.getColumnIndex("commenterName")));
		String url = cursor.getString(cursor
				.getColumnIndex("commenterPicture"));
		ImageView imgView = (ImageView) findViewById(ViewIds.comment_row_img);
		// Clearing the image first keeps a recycled row from showing the previous commenter's
		// picture while the new one loads.
		imgView.setImageDrawable(null);
		ImageLoader.getInstance().displayImage(url, imgView, options);
		((TextView) findViewById(ViewIds.comment_row_txt_date))
				.setText(DateUtils.formatDateTime(getContext(),
						(date=parseDate(cursor)).getTime(),
						DateUtils.FORMAT_ABBREV_MONTH
								| DateUtils.FORMAT_SHOW_YEAR));

		commenterId = cursor.getString(cursor
				.getColumnIndex("commenterId"));

		likes = cursor
				.getInt(cursor.getColumnIndex("likes"));

		TextView tvLikes = (TextView) findViewById(ViewIds.comment_row_txt_likes);
		// A negative count hides the likes view; zero or more is shown.
		if (likes < 0) {
			tvLikes.setVisibility(GONE);
		} else {
			tvLikes.setText(Integer.toString(likes));
			tvLikes.setVisibility(VISIBLE);
		}

	}

	/**
	 * pubDate holds epoch milliseconds as a string, so a non-numeric or null value makes
	 * Long.parseLong throw NumberFormatException.
	 */
	private Date parseDate(Cursor cursor) {
		String timeStr = cursor.getString(cursor.getColumnIndex("pubDate"));
		long millis = Long.parseLong(timeStr);
		return new Date(new Timestamp(millis).getTime());
	}

	@Override
	public void onComplete() {
		// Called once a requested login completes; replaying a click on the like button posts the
		// like without another tap.
		onClick(findViewById(ViewIds.comment_row_txt_like));
	}
}
