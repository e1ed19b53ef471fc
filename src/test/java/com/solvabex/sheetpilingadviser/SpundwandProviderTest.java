/*
 * Tests the provider through the content resolver on an empty database: inserts return item URIs,
 * queries read collections or single rows, and update and delete report how many rows they
 * changed. It also checks the MIME types of both tables and that unknown URIs are refused.
 */
package com.solvabex.sheetpilingadviser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.solvabex.sheetpilingadviser.SpundwandProvider.Manufacturer;
import com.solvabex.sheetpilingadviser.SpundwandProvider.SheetPiling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpundwandProviderTest {

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/**
	 * Both tables take a name and a sorting value, passed here as strings.
	 */
	private Uri insert(Uri uri, String name, String sorting) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("sorting", sorting);
		return resolver.insert(uri, values);
	}

	/**
	 * Returns the names of all matching rows, space-separated in query order, or an empty string
	 * when none match.
	 */
	private String names(Uri uri, String where, String[] args) {
		StringBuilder names = new StringBuilder();
		Cursor cursor = resolver.query(uri, null, where, args, null);
		while (cursor.moveToNext()) {
			names.append(cursor.getString(cursor.getColumnIndex("name"))).append(' ');
		}
		cursor.close();
		return names.toString().trim();
	}

	@Test
	public void collectionAndItemUris() {
		Uri a = insert(SheetPiling.CONTENT_URI, "A", "10");
		Uri b = insert(SheetPiling.CONTENT_URI, "B", "2");
		// The returned item URI starts with the collection's single path segment.
		assertEquals(SheetPiling.CONTENT_URI.getPathSegments(), a.getPathSegments().subList(0, 1));

		// Default order casts the text column: 2 before 10.
		assertEquals("B A", names(SheetPiling.CONTENT_URI, null, null));
		// An item URI narrows the query to that one row.
		assertEquals("A", names(a, null, null));

		ContentValues rename = new ContentValues();
		rename.put("name", "C");
		assertEquals(1, resolver.update(b, rename, null, null));
		// A where clause on an item URI is added to the id match: no row is named X, so nothing
		// changes.
		assertEquals(0, resolver.update(b, rename, "name=?", new String[] { "X" }));
		assertEquals("C", names(b, null, null));

		assertEquals(1, resolver.delete(a, null, null));
		assertEquals("C", names(SheetPiling.CONTENT_URI, null, null));
		// Deleting the collection with no where clause removes the one row that is left.
		assertEquals(1, resolver.delete(SheetPiling.CONTENT_URI, null, null));
		assertEquals("", names(SheetPiling.CONTENT_URI, null, null));
	}

	@Test
	public void manufacturerUrisAndTypes() {
		Uri m = insert(Manufacturer.CONTENT_URI, "M", "1");
		insert(Manufacturer.CONTENT_URI, "N", "2");
		long id = ContentUris.parseId(m);
		// The id URI base plus the parsed id addresses the same row as the returned URI.
		assertEquals("M", names(Uri.withAppendedPath(Manufacturer.CONTENT_ID_URI_BASE, Long.toString(id)), null, null));
		ContentValues values = new ContentValues();
		values.put("sorting", "3");
		// With no where clause on the collection, both manufacturers are updated.
		assertEquals(2, resolver.update(Manufacturer.CONTENT_URI, values, null, null));
		// The item id and the where clause both match, so exactly one row goes.
		assertEquals(1, resolver.delete(m, "name=?", new String[] { "M" }));
		assertEquals("N", names(Manufacturer.CONTENT_URI, null, null));

		// Collection and item URIs report different MIME types for each table.
		assertEquals(Manufacturer.CONTENT_TYPE, resolver.getType(Manufacturer.CONTENT_URI));
		assertEquals(Manufacturer.CONTENT_ITEM_TYPE, resolver.getType(m));
		assertEquals(SheetPiling.CONTENT_TYPE, resolver.getType(SheetPiling.CONTENT_URI));
		assertEquals(SheetPiling.CONTENT_ITEM_TYPE, resolver.getType(Uri.withAppendedPath(SheetPiling.CONTENT_ID_URI_BASE, "4")));
	}

	@Test
	public void unknownUris() {
		Uri unknown = Uri.parse(SpundwandProvider.SCHEME + SpundwandProvider.AUTHORITY + "/other");
		// A path the provider does not know is refused for query, update, delete and type.
		assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.update(unknown, new ContentValues(), null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.delete(unknown, null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.getType(unknown));
		// Insert takes only the collection URIs and returns null otherwise.
		assertNull(resolver.insert(unknown, new ContentValues()));
		// An item URI is not accepted for insert either.
		assertNull(insert(Uri.withAppendedPath(SheetPiling.CONTENT_ID_URI_BASE, "1"), "A", "1"));
	}
}
