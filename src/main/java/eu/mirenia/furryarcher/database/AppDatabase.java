/*
 * Opens the named SQLite file, versioned and built from migration_ resources.
 */
package eu.mirenia.furryarcher.database;

import android.content.Context;

public class AppDatabase extends MigrationDatabaseHelper {

	public AppDatabase(Context context) {
		super(context, "aldaNix.db");
	}

}
