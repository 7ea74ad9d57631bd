/*
 * Runs under Robolectric to check that generated R constants, manifest values and styled
 * attributes resolve through the app's resources, all read from one shared application context.
 */
package com.syteno.hat;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.WindowManager;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    Context app = RuntimeEnvironment.getApplication();

    @Test
    public void eachConstantIsItsResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // Styleable is skipped because some of its fields are int arrays, on which
            // Field.getInt throws, and getIdentifier does not look up that type.
            for (Field f : type == R.styleable.class ? new Field[0] : type.getFields()) {
                // Compares each field, read by reflection, with the ID found by name and class;
                // getIdentifier gives 0 on no match, and the field name becomes the failure
                // message.
                assertEquals(f.getName(), f.getInt(null), app.getResources().getIdentifier(f.getName(), type.getSimpleName(), "com.syteno.hat"));
            }
        }
    }

    @Test
    public void appStartsWithItsManifest() throws Exception {
        ApplicationInfo info = app.getPackageManager().getApplicationInfo("com.syteno.hat", PackageManager.GET_META_DATA);
        assertEquals("Hat", info.loadLabel(app.getPackageManager()));
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(8487000, info.metaData.getInt("com.google.android.gms.version"));
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The masked flags are nonzero only when the fullscreen flag is set.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void enumNameReadsBackAsItsValue() {
        // Resolves the enum name through the LoadingImageView styleable and expects its declared
        // value 2, while the default 0 would mean no mapping.
        assertEquals(2, app.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height").build(), R.styleable.LoadingImageView).getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, 0));
    }
}
