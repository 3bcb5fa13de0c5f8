package eu.mirenia.furryarcher;

/**
 * Menu resource ids, in the 0x7f10 range. activity_home here is not the layout id with the same
 * name.
 */
public final class MenuIds {
	public static final int activity_home = 0x7f100000;
	public static final int activity_news = 0x7f100001;
	public static final int activity_objects_list = 0x7f100002;
}
