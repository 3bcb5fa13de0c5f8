package eu.mirenia.furryarcher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import eu.mirenia.furryarcher.RawIds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This {@link SQLiteOpenHelper} automatically detects raw resources in
 * the form "migration_xxxx" and applies them in the correct order. The databases
 * createVersion will be the number of migrations present, therefore migrations
 * should never be deleted or renamed.
 */
public class MigrationDatabaseHelper extends SQLiteOpenHelper {

	private static final String logTag = MigrationDatabaseHelper.class
			.getSimpleName();

	private final Context context;

	/**
	 * Static and keyed by migrationsName, so the raw resources are counted once per process rather
	 * than once per helper.
	 */
	private static HashMap<String, Integer> versionCache = new HashMap<String, Integer>(2);

	private final String migrationsName;

	/**
	 * constructor
	 * 
	 * @param applicationContext
	 *            the context used to open the database and read the migration
	 *            resources.
	 * @param databaseName
	 *            the name under which the SQLite database is created for the
	 *            android application.
	 */
	public MigrationDatabaseHelper(final Context applicationContext,
			final String databaseName) {
		this(applicationContext, databaseName, "migrations");
	}

	/**
	 * see {@link #MigrationDatabaseHelper(Context, String)} for all parameter
	 * descriptions except the one below.
	 * 
	 * @param migrationsName
	 *            the name of the migration set, shown in the logs and used as
	 *            the key of the cached database version.
	 */
	public MigrationDatabaseHelper(final Context applicationContext,
			final String databaseName, final String migrationsName) {
		// The version must be known before the super constructor runs, so it comes from a static
		// lookup.
		super(applicationContext, databaseName, null,
				getMigrationVersion(migrationsName, applicationContext));
		this.context = applicationContext;
		this.migrationsName = migrationsName;
	}

	/**
	 * Migrates all migrations present in alphabetical order when the database
	 * is initially created.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// for the initial create, we simply apply an update from 0 to the
		// target version
		onUpgrade(db, 0, getMigrationVersion(migrationsName, context));
	}

	/**
	 * SQLiteOpenHelper runs onCreate and onUpgrade inside a transaction, so a failing statement
	 * rolls back the whole upgrade.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// first:   collect all migration files into a list of resource names
		// second : sort the list alphabetically to get an applicable order
		// : apply every matching migration
		// matching migration := oldVersion < migrationNumber <= newVersion
		try {
			List<String> migrationNames = new ArrayList<String>();

			// migration files start with migration_
			Field[] fields = RawIds.class.getFields();
			
			for (int i = 0; i < fields.length; i++) {
				if (fields[i].getName().startsWith("migration_")) {
					migrationNames.add(fields[i].getName());
				}
			}

			// The sort is by text, so numbers must be zero-padded. Without padding, "migration_10"
			// sorts before "migration_2".
			Collections.sort(migrationNames);
			Pattern pattern = Pattern.compile("migration_([0-9]+)");

			for (String migration : migrationNames) {
				Matcher matcher = pattern.matcher(migration);
				// Names with no digits after the prefix are skipped here but still count toward
				// the version.
				if (matcher.find()) {
					String migrationNumber = matcher.group(1);
					// Upgrading from 2 to 4 applies 3 and 4, but not 2.
					if (Integer.valueOf(migrationNumber) > oldVersion
							&& Integer.valueOf(migrationNumber) <= newVersion) {
						applyMigration(db, migration);
					}
				}
			}
		} catch (IOException e) {
			// do not recover from an io exception on application startup
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Reads the raw resource named migrationResource and executes its statements one at a time.
	 */
	protected void applyMigration(SQLiteDatabase db, String migrationResource)
			throws IOException {
		Log.d(logTag, "[" + migrationsName + "] Applying migration: "
				+ migrationResource);

		// obtain one stream per resource
		InputStream inputStream = context.getResources().openRawResource(
				context.getResources().getIdentifier(migrationResource, "raw",
						context.getPackageName()));

		// turn the sql file into a string containing the entire sql script
		BufferedReader in = new BufferedReader(new InputStreamReader(
				inputStream));
		StringBuilder sqlBuilder = new StringBuilder();

		String line;
		// readLine drops line breaks, and lines are joined with nothing between them. Each line
		// must end in a space or punctuation, and a "--" comment swallows everything up to the
		// next semicolon.
		try {
			while ((line = in.readLine()) != null) {
				sqlBuilder.append(line);
			}
		} finally {
			in.close();
		}

		// semicolons separate individual statements, we should apply them one
		// by
		// one to avoid illegal syntax errors.
		String[] statements = sqlBuilder.toString().split(";");
		// Every ";" splits, so none may appear inside a string literal or trigger body.
		for (String statement : statements) {
			if (!statement.trim().equals("")) {
				Log.d(logTag, "[" + migrationsName + "] perform sql statement: "
						+ statement);
				// The split removed the semicolon, so it is added back here.
				db.execSQL(statement + ";");
			}
		}
	}

	private static int getMigrationVersion(String migrationsName,
			Context context) {
		// The first count for a name stays in use for the life of the process.
		if (versionCache.containsKey(migrationsName)) {
			return versionCache.get(migrationsName);
		}

		Log.d(logTag, "retrieving db version.");
		// The version is the number of migration_ resources, not the highest number, so numbering
		// must run from 1 to N without gaps. Files 0001, 0002 and 0004 give version 3, and 0004
		// never runs.
		int resourceCount = 0;

		Field[] fields = RawIds.class.getFields();
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getName().startsWith("migration_")) {
				resourceCount++;
			}
		}
		Log.d(logTag, "DB version: " + resourceCount);
		versionCache.put(migrationsName, resourceCount);

		return resourceCount;
	}
}
