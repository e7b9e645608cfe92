/*
 * Drives ContentListActivity under Robolectric against the local MovieServer, which is started
 * before every test and stopped after it. Each test opens a category by putting its name in the
 * url extra. It then uses AppStart.waitForList to run the main looper until the progress bar is
 * gone and the rows are laid out. The checks cover the rows' titles and order, the thumbnail URLs
 * kept in the activity's imageUrl field, which video a row click plays and in what form, whether
 * the banner shows with and without a network, and the home button.
 */
package com.brisanex.oldmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.nio.file.Paths;
import java.util.Arrays;

import server.MovieServer;

@RunWith(RobolectricTestRunner.class)
public class ContentListActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Every test binds a new server to the same port, so stopServer has to stop this one
        // before the next test starts.
        server = MovieServer.start(Paths.get("stubs/server/data"));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static ActivityController<ContentListActivity> category(String name) {
        // MainActivity's row click sends the category under this same extra key, as
        // MainActivityTest checks, so this matches a real start.
        return Robolectric.buildActivity(ContentListActivity.class, new Intent().putExtra("url", name));
    }

    @Test
    public void showsTheTitledVideosInOrderWithTheirOwnThumbnails() throws Exception {
        ContentListActivity activity = category("comedy").setup().get();
        ViewGroup list = AppStart.waitForList(activity);

        assertEquals(View.GONE, activity.findViewById(R.id.progressBar2).getVisibility());
        assertEquals(Arrays.asList("The General (1926)", "Safety Last! (1923)", "The Kid (1921)"), AppStart.rows(list));
        assertEquals(Arrays.asList("http://img.youtube.com/vi/comedy1926a/1.jpg",
                "http://img.youtube.com/vi/comedy1923b/1.jpg",
                "http://img.youtube.com/vi/comedy1921c/1.jpg"), activity.imageUrl);
    }

    @Test
    public void rowClickPlaysItsOwnVideoInTheYouTubeAppWhenInstalled() throws Exception {
        ContentListActivity activity = category("comedy").setup().get();
        ViewGroup list = AppStart.waitForList(activity);

        // Child 1 is the second row, Safety Last!, so the watch URL must carry its id,
        // comedy1923b, and not the first or last row's id.
        list.getChildAt(1).performClick();
        assertEquals("http://www.youtube.com/watch?v=comedy1923b",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Once an app in the YouTube package has a launcher entry in the fake package manager, the
        // next click must use the vnd.youtube: form with the bare id instead of the web watch URL.
        ComponentName youtube = new ComponentName("com.google.android.youtube", "com.google.android.youtube.Main");
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        packageManager.addActivityIfNotPresent(youtube);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(youtube, launcher);
        list.getChildAt(2).performClick();
        assertEquals("vnd.youtube:comedy1921c", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerShowsOnlyWithAnActiveNetwork() {
        ViewGroup online = (ViewGroup) category("drama").setup().get().findViewById(R.id.adView);
        assertEquals(View.VISIBLE, online.getVisibility());
        // The adView container holds the banner view itself as its first child.
        assertTrue(online.getChildAt(0) instanceof AdView);

        ActivityController<ContentListActivity> offline = category("drama");
        // The network is cleared on the controller before setup, so the activity's lifecycle sees
        // no active network from the start.
        shadowOf((ConnectivityManager) offline.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, offline.setup().get().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void homeFinishesTheActivity() {
        ContentListActivity activity = category("drama").setup().get();
        // This stands for the action bar's up button.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
