/*
 * Shows the news feed as a list backed by a cursor loader and serves as the base for other list
 * screens, which swap the adapter and detail screen through createAdapter and
 * getDetailActivityClass. onCreate may forward the launch intent to the detail screen, then builds
 * the list with an empty view and starts loader 1. While the screen is resumed, it keeps sync and
 * connectivity receivers registered and mirrors the application's syncing state in the spinner.
 * onConnected starts the sync service. The empty view switches between a progress indicator and a
 * no-connection message.
 */
package eu.mirenia.furryarcher;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import eu.mirenia.furryarcher.adapter.FeedAdapter;
import eu.mirenia.furryarcher.content.FurryArcherContentProvider;
import eu.mirenia.furryarcher.service.FurryArcherSyncService;
import eu.mirenia.furryarcher.util.NetworkUtils;

import org.holoeverywhere.widget.TextView;

public class HomeActivity extends BaseSlidingActivity implements AdapterView.OnItemClickListener {

	ListView feedList;
	protected SimpleCursorAdapter feedAdapter;
	private View emptyView;

	public HomeActivity()
	{
		super(StringIds.app_name);
	}
	
	public HomeActivity(int titleRes) {
		super(titleRes);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Requested before super.onCreate and setContentView, because window features cannot be
		// requested once content has been set.
		requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		// When the launch intent carries both _id and postId, every extra is forwarded to the
		// detail screen, once: a recreated screen has already done so. This screen is still built
		// below.
		if (savedInstanceState == null) {
			openPostFromLaunchIntent();
		}
		setContentView(LayoutIds.activity_home);
		setUpFeedList();
		setFeedClickListener();
		loadFeed();
	}
	
	private void openPostFromLaunchIntent() {
		Intent intent = getIntent();
		if ( intent != null ) {
			String _id = intent.getStringExtra("_id");
			String postId = intent.getStringExtra("postId");
			// Both extras must be non-empty, and a missing or empty one skips the forwarding.
			if ( !TextUtils.isEmpty(_id) && !TextUtils.isEmpty(postId) ) {
				Intent detailIntent = new Intent(this, getDetailActivityClass());
				detailIntent.putExtras(intent);
				startActivity(detailIntent);
			}
		}
	}

	private void setUpFeedList() {
		feedList = (ListView) findViewById(ViewIds.feed_list);
		emptyView = getLayoutInflater().inflate(LayoutIds.empty_feed_view);
		// Added to the window with addContentView, so it sits outside the layout set by
		// setContentView. setEmptyView then lets the list show it only while the adapter has no
		// rows.
		this.addContentView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		feedList.setEmptyView(emptyView);
	}

	private void setFeedClickListener() {
		
		feedList.setOnItemClickListener(this);
	}

	private void loadFeed() {
		// Subclasses choose the data here. The adapter must also implement
		// LoaderCallbacks<Cursor>, or the cast on the next line throws.
		feedAdapter = createAdapter();
		feedList.setAdapter(feedAdapter);
		// Uses loader id 1, and restartLoader discards any previous load under that id.
		getSupportLoaderManager().restartLoader(1, null, (LoaderCallbacks<Cursor>) feedAdapter);
	}
	
	protected SimpleCursorAdapter createAdapter() {
		return new FeedAdapter(getApplicationContext(), FurryArcherContentProvider.newsUri);
	}
	
	@Override
	protected void onContentReady() {
		if (!NetworkUtils.isOnline(this)) {
			TextView noInternet = (TextView) emptyView.findViewById(ViewIds.no_connection_view);
			noInternet.setVisibility(View.VISIBLE);
			emptyView.findViewById(ViewIds.progress).setVisibility(View.GONE);
			noInternet.setText(StringIds.no_internet_msg);
		} else {
			emptyView.findViewById(ViewIds.no_connection_view).setVisibility(View.GONE);
			emptyView.findViewById(ViewIds.progress).setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onMenuReady() {
		// The empty view is null until setUpFeedList has run.
		if(emptyView != null) {
			if (!NetworkUtils.isOnline(this)) {
				emptyView.findViewById(ViewIds.no_connection_view).setVisibility(View.VISIBLE);
				emptyView.findViewById(ViewIds.progress).setVisibility(View.GONE);
			} else {
				emptyView.findViewById(ViewIds.no_connection_view).setVisibility(View.GONE);
				emptyView.findViewById(ViewIds.progress).setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the empty view, since connectivity may have changed while the screen was
		// paused.
		onMenuReady();
		registerSyncReceivers();
		registerConnectivityReceiver();
		// The spinner follows the application's syncing state on every resume.
		if (ArcherApplication.getInstance().isSyncing())
		{
			setSupportProgressBarIndeterminateVisibility(true);
		}
		else
		{
			setSupportProgressBarIndeterminateVisibility(false);
		}
	}

	@Override
	protected void onConnected() {
		startService(new Intent(this, FurryArcherSyncService.class));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The receivers registered in onResume are removed here, so they are active only while the
		// screen is in the foreground. The spinner is cleared as well.
		unregisterConnectivityReceiver();
		unregisterSyncReceivers();
		setSupportProgressBarIndeterminateVisibility(false);
	}

	@Override
	protected int getSelectedMenuId() {
		return ViewIds.slide_menu_lnr_feed;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Intent intent = new Intent(this, getDetailActivityClass());
		// Both values come from the clicked row. These are the keys openPostFromLaunchIntent checks
		// on launch.
		intent.putExtra("_id", ((Cursor)feedAdapter.getItem(position)).getString(((Cursor)feedAdapter.getItem(position)).getColumnIndex("_id")));
		intent.putExtra("postId", ((Cursor)feedAdapter.getItem(position)).getString(((Cursor)feedAdapter.getItem(position)).getColumnIndex("postId")));
		startActivity(intent);
	}
	
	/**
	 * Overriding this changes the screen opened both by row taps and by a forwarded launch intent.
	 */
	protected Class<? extends BaseSlidingActivity> getDetailActivityClass() {
		return SinglePaneNewsActivity.class;
	}
}
