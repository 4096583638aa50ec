/*
 * Home screen that lays out eight fixed menu entries in a two-column grid through IndexAdapter.
 * Its options menu has about and privacy items that open web pages in a browser. The entries are
 * built once in onCreate and never change afterwards.
 */
package com.pk.criminalprocedurecode.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.pk.criminalprocedurecode.R;

import app.course.code.adapter.IndexAdapter;
import app.course.model.IndexModel;

import java.util.ArrayList;

public class IndexActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public IndexAdapter adapter;
    public Toolbar toolbar;
    public ArrayList<IndexModel> indexItems =new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);

        //Admob
        PublisherAdView mPublisherAdView = findViewById(R.id.publisherAdView);
        PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(publisherAdRequest);

        recyclerView = findViewById(R.id.recyclerView);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Two spans put the eight entries in four rows of two.
        layoutManager = new GridLayoutManager(this,2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // The order of these adds is the order the grid shows them, left to right then top to
        // bottom; each IndexModel pairs a label with a JSON file name.
        indexItems.add(new IndexModel("Chapters","notification.json"));
        indexItems.add(new IndexModel("Sections","etter.json"));
        indexItems.add(new IndexModel("Amendments","triibnaptar.json"));
        indexItems.add(new IndexModel("Schedules","stopwatch-via-sketch.json"));
        indexItems.add(new IndexModel("Rate Us","star.json"));
        indexItems.add(new IndexModel("Contact Us","email.json"));
        indexItems.add(new IndexModel("Feedback","mailsent.json"));
        indexItems.add(new IndexModel("More Apps","tabs.json"));

        adapter = new IndexAdapter(this, indexItems);
        recyclerView.setAdapter(adapter);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu options from the XML file.
        getMenuInflater().inflate(R.menu.pdf_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.about) {
            // ACTION_VIEW with a web address hands the page to whichever app handles such links.
            Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/"));
            startActivity(browse);
        }
        // The two checks are independent, but the ids differ, so at most one starts a browser for
        // a given item.
        if (item.getItemId() == R.id.privacy) {
            Intent browse= new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/privacy"));
            startActivity(browse);
        }
        // Items handled above still fall through to the superclass, and its result is what gets
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
