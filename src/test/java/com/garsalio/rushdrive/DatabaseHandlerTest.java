/*
 * Checks the key-value store: one row per key, the last save wins whatever its type, a missing key
 * reads as the text "null", updating a missing key changes nothing, and no handle is left open.
 */
package com.garsalio.rushdrive;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
	@Test
	public void oneRowPerKeyMissingIsNullText() {
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		assertEquals("null", db.getValue("k"));
		// The close-guard record is cleared after construction so only the calls below are checked
		// for unclosed handles.
		ShadowCloseGuard.reset();
		db.saveValue("k", 7);
		db.saveValue("k", "eight");
		db.saveValue("j", 1);
		assertEquals("eight", db.getValue("k"));
		assertEquals(2, db.getValuesCount());
		db.deleteValue("k");
		assertEquals("null", db.getValue("k"));
		assertEquals(1, db.getValuesCount());
		// updateValue returns the rows changed, 0 for a deleted key, and adds no row.
		assertEquals(0, db.updateValue("k", "x"));
		assertEquals("null", db.getValue("k"));
		assertEquals(0, ShadowCloseGuard.getErrors().size());
	}
}
