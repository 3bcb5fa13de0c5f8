/*
 * Pages a post between a content fragment and a comments fragment. Every page gets the same
 * arguments: the row "_id", the "postId" and the comments header layout. The length of the titles
 * array sets the page count.
 */
package eu.mirenia.furryarcher.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import eu.mirenia.furryarcher.BaseSlidingActivity;
import eu.mirenia.furryarcher.LayoutIds;
import eu.mirenia.furryarcher.fragment.CommentsFragment;
import eu.mirenia.furryarcher.fragment.ContentFragment;

public class FeedPagerAdapter extends FragmentPagerAdapter {
	private String[] titles;
	private BaseSlidingActivity activity;
	private Bundle args;

	public FeedPagerAdapter(BaseSlidingActivity activity, String id, String postId, String[] titles) {
		super(activity.getSupportFragmentManager());
		this.activity = activity;
		this.titles = titles;
		args = new Bundle();
		args.putString("_id", id);
		args.putString("postId", postId);		
		args.putInt("headerResourceId",  LayoutIds.fragment_comments_header);	

	}

	/**
	 * Creates the fragment from its class name, with args as its arguments.
	 */
	private Fragment instantiateFragment(Class<? extends org.holoeverywhere.app.Fragment> fragmentClass, Bundle args) {
		return Fragment.instantiate(activity, fragmentClass.getName(), args);
	}
	
	@Override
	public Fragment getItem(int i) {
		Fragment f;
		// Position i maps to Tab.values()[i], so 0 is CONTENT and 1 is COMMNETS.
		switch (Tab.values()[i]) {
		case CONTENT:
			f = instantiateFragment(ContentFragment.class, args);
			break;
		case COMMNETS: 
			f = instantiateFragment(CommentsFragment.class, args);
			break;
		default:
			f = instantiateFragment(CommentsFragment.class, args);
			break;
		}
		return f;

	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// With two titles, position 1 shows titles[1] in upper case.
		return titles[position % titles.length].toUpperCase();
	}
}
