/*
 * Checks under Robolectric that the application from the manifest starts with its database and
 * image loader ready.
 */
package com.drabevik.tongxueyunxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.drabevik.tongxueyunxiao.model.db.DatabaseHelper;
import com.drabevik.tongxueyunxiao.model.db.DatabaseManager;
import com.drabevik.tongxueyunxiao.ui.base.TongXueApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void applicationFromManifestOpensDatabaseAndImageLoader() {
        // Robolectric creates the manifest's application before the test, so its onCreate has run
        // by the checks below.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TongXueApplication);
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        assertTrue(db.isOpen());
        // A version equal to DATABASE_VERSION shows the helper has created or upgraded the schema
        // to the current version.
        assertEquals(DatabaseHelper.DATABASE_VERSION, db.getVersion());
        assertTrue(ImageLoader.getInstance().isInited());
    }
}
