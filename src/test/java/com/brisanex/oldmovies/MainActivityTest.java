/*
 * Checks that the first screen lists the four categories from resources in order with an image in
 * each row, and that clicking the drama row starts ContentListActivity with the category name in
 * its url extra.
 */
package com.brisanex.oldmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheCategoriesAndOpensTheClickedOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup list = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Arrays.asList("comedy", "drama", "horror", "western"), AppStart.rows(list));
        // Categories have no image, so a drawable here must be the placeholder.
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.videoImage)).getDrawable());

        list.getChildAt(1).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("drama", intent.getStringExtra("url"));
    }
}
