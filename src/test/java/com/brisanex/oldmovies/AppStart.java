package com.brisanex.oldmovies;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.MovieServer;

/**
 * Starts the app in its host, Robolectric, as the system would, and prints what the first screen
 * shows, one line a row: mvn test -Dtest=AppStart. With -Dcategory=NAME it clicks that row, waits
 * for the category's list, served by the stand-in server, and prints its rows too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity sets the list as its whole content view, so it is the first child of the
        // content frame.
        ViewGroup categories = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        for (String row : rows(categories)) {
            System.out.println(row);
        }
        // Without -Dcategory only the first screen is printed and no server is started.
        String category = System.getProperty("category");
        if (category == null) {
            return;
        }
        com.sun.net.httpserver.HttpServer server = MovieServer.start(Paths.get("stubs/server/data"));
        try {
            // An unknown name gives index -1; getChildAt then returns null and performClick
            // throws.
            categories.getChildAt(rows(categories).indexOf(category)).performClick();
            // Robolectric only records the started intent, so the list activity is built from it
            // by hand.
            Intent intent = shadowOf(main).getNextStartedActivity();
            ContentListActivity list = Robolectric.buildActivity(ContentListActivity.class, intent).setup().get();
            System.out.println("== " + category);
            for (String row : rows(waitForList(list))) {
                System.out.println(row);
            }
        } finally {
            server.stop(0);
        }
    }

    /** The title of each row that the list shows. */
    static List<String> rows(ViewGroup list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must hold a TextView with id videoTitile, or this throws.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.videoTitile)).getText().toString());
        }
        return titles;
    }

    /** Runs the main thread until the progress bar is gone, then returns the laid-out list. */
    static ViewGroup waitForList(ContentListActivity activity) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s; after that the list is returned as it stands.
        for (int i = 0; i < 200 && activity.findViewById(R.id.progressBar2).getVisibility() != View.GONE; i++) {
            // Sleeping lets real time pass for work outside the main looper; idleFor then runs the
            // main-thread tasks that are due.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        // One more second of main-thread work, so tasks posted after the bar hides also run before
        // the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return (ViewGroup) activity.findViewById(R.id.recyclerView);
    }
}
