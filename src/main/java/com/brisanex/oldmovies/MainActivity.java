package com.brisanex.oldmovies;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Lists the categories; a row click opens ContentListActivity for that category. A category has
 * no image, so its row shows the placeholder.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Row order and labels follow this array; MainActivityTest expects comedy, drama, horror
        // and western.
        String[] categories = getResources().getStringArray(R.array.categories);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A null id array puts MyAdapter in its category mode.
        recyclerView.setAdapter(new MyAdapter(this, categories, new String[categories.length], categories.length, null));
        // The list is the whole content view, so tests find it as the first child of
        // android.R.id.content.
        setContentView(recyclerView);
    }
}
