/*
 * Feeds a RecyclerView from parallel arrays of names and image URLs, inflating one item layout per
 * row and loading each image with Picasso behind a placeholder icon. The same adapter serves two
 * kinds of list. With video ids, a tap opens that video in the YouTube app, or in a browser if the
 * app is not installed. Without them, a tap opens ContentListActivity with the tapped name as its
 * category. Row i reads entry i of each array.
 */
package com.brisanex.oldmovies;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

   private String[] Names;
   private String[] imageUrls;
   private int size;
   private  Activity activity;
    private String[] videoIds;

    /**
     * size sets the row count, so it must not exceed the length of Names, images or, when given,
     * videoIds; videoIds may be null.
     */
    public  MyAdapter(Activity activity,String[] Names,String[] images,int size,String[] videoIds){
        this.videoIds = videoIds;
        this.activity = activity;
        this.Names = Names;
        this.imageUrls = images;
        this.size = size;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent without attaching gives the row the parent's layout params
        // while leaving the RecyclerView to add it.
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.recyclerview_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Picasso.with(activity).load(imageUrls[position]).placeholder(R.drawable.old_movies_icon).into(holder.imageView);
        holder.titleView.setText(Names[position]);
    }

    @Override
    public int getItemCount() {
        return size;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView titleView;
        RelativeLayout layout;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.videoImage);
            titleView = itemView.findViewById(R.id.videoTitile);
            layout = itemView.findViewById(R.id.relative);
            // The position is read with getLayoutPosition at click time, so a recycled holder
            // opens whatever row it currently shows.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(videoIds !=null){
                        PackageManager packageManager = activity.getPackageManager();
                        // A launch intent is returned only when the YouTube app is installed, and
                        // that choice picks the app URI over the web URL.
                        Intent launchIntent = packageManager.getLaunchIntentForPackage("com.google.android.youtube");
                        // Quotes are stripped again here, so an id reaches the URI as plain text
                        // even if it arrived quoted.
                        String videoId = videoIds[getLayoutPosition()].replaceAll("\"","");
                        if(launchIntent != null){
                            Intent openYoutube = new Intent(Intent.ACTION_VIEW,Uri.parse("vnd.youtube:"+videoId));
                            openYoutube.putExtra("force_fullscreen",true);
                            activity.startActivity(openYoutube);
                        }else {
                            Intent openYoutube = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.youtube.com/watch?v="+videoId));
                            openYoutube.putExtra("force_fullscreen",true);
                            activity.startActivity(openYoutube);
                        }
                    }else{
                        Intent intent = new Intent(activity,ContentListActivity.class);
                        // The name becomes the category that ContentListActivity turns into its
                        // JSON file path.
                        intent.putExtra("url",Names[getLayoutPosition()]);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }
}
