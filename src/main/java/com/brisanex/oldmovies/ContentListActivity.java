/*
 * Shows the videos of one category. The category name passed in the "url" extra picks a JSON file,
 * which Volley downloads. The reply is split on "=" into video ids, and a background task fetches
 * each video's title from YouTube's oEmbed endpoint. The titles, thumbnail URLs and ids that
 * succeed are collected in matching order and handed to MyAdapter when the task ends. A banner ad
 * loads only when the device is online, and the application's second interstitial is offered both
 * on opening and after the list is shown.
 */
package com.brisanex.oldmovies;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentListActivity extends AppCompatActivity{
    private ProgressDialog allVideosData;
    /**
     * Row titles filled by the background task; index i here matches index i of imageUrl.
     */
    public ArrayList<String> Titles = new ArrayList<>();
    public ArrayList<String> imageUrl = new ArrayList<>();

    /**
     * Returns true only when an active network exists and is connected; with no active network the
     * info is null, so the result is false.
     */
    public boolean isOnline() {

        ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
    /**
     * Adds a banner into the adView container when online; offline the container is hidden so it
     * takes no space in the layout.
     */
    public void loadBannerAd() {
        if (isOnline()) {
            RelativeLayout layout = findViewById(R.id.adView);
           //Create the adView
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            layout.addView(adView);
            // Initiate a generic request to load it with an ad
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
        } else {
            // connection not available

            findViewById(R.id.adView).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main);
        loadBannerAd();
        ((OldMoviesApplication) getApplicationContext()).showInterstitial1();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extra is a category name from a tapped row, so a name such as westerns makes the
        // request go to .../westerns.json.
        String categoryUrl = "https://old-movies-db.example/"+getIntent().getStringExtra("url")+".json";

        // The queue serves this one request and is stopped once it has answered, so its threads
        // do not outlive it.
        final RequestQueue requestQueue = Volley.newRequestQueue(this);

        // The listener runs on the main thread, where network calls are not allowed, so the
        // per-video title lookups are handed to an AsyncTask.
        StringRequest request = new StringRequest(Request.Method.GET,categoryUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The queue held only this request, so it can be stopped as soon as the request
                // answers.
                requestQueue.stop();
                // Each piece between "=" signs is one video id, possibly still quoted, so a reply
                // "a1"="b2" gives the ids "a1" and "b2".
                String[] videoIds = response.split("=");

                MyAsynTask myAsynTask = new MyAsynTask(videoIds);
                myAsynTask.execute();
            }
        }, new Response.ErrorListener() {
            // On failure the progress bar stops and a message says the list could not be loaded.
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                findViewById(R.id.progressBar2).setVisibility(View.GONE);
                Toast.makeText(ContentListActivity.this, R.string.load_error, Toast.LENGTH_LONG).show();
            }
        });


        // Nothing is fetched until the request is queued; the progress bar stays visible until the
        // error listener or the end of the task hides it.
        requestQueue.add(request);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate closes this screen and returns to the previous one.
        if(id == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up titles off the main thread and then builds the list on the main thread; with the
     * raw AsyncTask type, the params and result are untyped and unused.
     */
    class MyAsynTask extends AsyncTask{

        private String[] videoIds;
        /**
         * Ids of the videos whose titles loaded, in row order, so a tap on row i opens the video
         * shown there.
         */
        private ArrayList<String> shownVideoIds = new ArrayList<>();
        public MyAsynTask(String[] videoIds) {
            this.videoIds = videoIds;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing first keeps rows from an earlier run out of the lists.
            Titles.clear();
            imageUrl.clear();
        }

        /**
         * Joins every line with no separator between them, which does not change a JSON body
         * because JSON line breaks are only whitespace.
         */
        private String readAll(BufferedReader rd) throws IOException {
            String text = "";
            String line = rd.readLine();
            while (line != null) {
                text += line;
                line = rd.readLine();
            }
            return text;
        }

        /**
         * Opens the URL, reads the whole body as UTF-8, parses it as a JSON object and returns its
         * title field; a missing field throws JSONException, and the finally block closes the
         * stream whether or not reading succeeds.
         */
        public String readTitleFromUrl(String url) throws IOException, JSONException {
            InputStream is = new URL(url).openStream();
            try {
                BufferedReader rd = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
                String jsonText = readAll(rd);
                JSONObject json = new JSONObject(jsonText);

                return json.getString("title");


            } finally {
                is.close();
            }
        }


        @Override
        protected Object doInBackground(Object[] params) {

            // Ids are looked up one after another; a failure for one id is printed and skipped, so
            // the loop goes on and the lists keep only the successful videos.
            for (int i = 0; i < videoIds.length; i++) {
                try {
                    Log.d("Elements", "doInBackground: "+videoIds[i].replaceAll("\"",""));
                    // Quotes left over from the JSON text are stripped, so "abc" becomes abc
                    // before it goes into the URLs.
                    String videoId = videoIds[i].replaceAll("\"","");
                    String title = readTitleFromUrl("https://www.youtube.com/oembed?url=https://www.youtube.com/watch?v="+videoId+"&format=json");
                    Titles.add(title);
                    // The thumbnail and id are kept only for a video whose title came back, so
                    // they line up with the shown rows.
                    imageUrl.add("http://img.youtube.com/vi/"+videoId+"/1.jpg");
                    shownVideoIds.add(videoId);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // This runs on the main thread, so the views can be changed here.
            ProgressBar progressBar = findViewById(R.id.progressBar2);
            progressBar.setVisibility(View.GONE);

            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(ContentListActivity.this);
            recyclerView.setLayoutManager(layoutManager);

            // The row count comes from Titles; images and ids hold one entry per title.
            String[] titles = Titles.toArray(new String[Titles.size()]);
            String[] images = imageUrl.toArray(new String[Titles.size()]);

            // titles.length sets the row count; passing the ids makes the adapter open a video on
            // tap rather than another category.
            recyclerView.setAdapter(new MyAdapter(ContentListActivity.this,titles,images,titles.length,shownVideoIds.toArray(new String[0])));


            ((OldMoviesApplication) getApplicationContext()).showInterstitial1();

        }
    }

}
