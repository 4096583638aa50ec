/*
 * Shows a searchable single-column list of chapters fetched over the network. onCreate wires the
 * views and calls fetchChapters. That method builds a service from ApiClient with the base address
 * held in the url string resource, runs the request on an IO thread, and on the main thread stores
 * the result in chapters and calls bindAdapter. Until that happens adapter is null, which the
 * search listeners check. A swipe refresh refetches only while the list is empty, so a failed
 * first load can be retried by pulling down.
 */
package com.pk.criminalprocedurecode.Activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.pk.criminalprocedurecode.R;

import app.course.code.adapter.ChapterAdapter;
import app.course.model.ApiClient;
import app.course.model.ApiService;
import app.course.model.ChapterModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ChapterActivity extends AppCompatActivity {

    /**
     * Replaced wholesale by each successful response; whether it is empty decides whether onCreate
     * and swipe refresh fetch again.
     */
    public ArrayList<ChapterModel> chapters =new ArrayList<>();

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ChapterAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public Toolbar toolbar;
    public AutoCompleteTextView searchBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);

        //Admob
        PublisherAdView mPublisherAdView = findViewById(R.id.publisherAdView);
        PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(publisherAdRequest);

        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh = findViewById(R.id.swipe);
        progressBar = findViewById(R.id.progress);
        toolbar = findViewById(R.id.toolbar);
        searchBar = findViewById(R.id.search_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar =getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true); // set the toolbar navigation icon

        // One span gives a plain vertical list.
        layoutManager = new GridLayoutManager(this,1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);


        // Always true on a fresh activity, since the field is initialised empty.
        if (chapters.isEmpty()){
            fetchChapters();
        }

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                   // Once chapters hold data, pulling down only clears the spinner instead of
                   // requesting again.
                   if (chapters.isEmpty()){
                       fetchChapters();
                   }else{
                       swipeRefresh.setRefreshing(false);
                   }
            }
        });

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null){
                    adapter.getFilter().filter(searchBar.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done re-applies the filter for a non-blank query; the listener returns true for
                // every action, so the text view's own default handling is skipped.
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    if (adapter != null && !TextUtils.isEmpty(searchBar.getText().toString().trim())){
                        adapter.getFilter().filter(searchBar.getText().toString().trim());
                    }
                }
                return true;
            }
        });
    }

    /**
     * Must run after chapters has been assigned, because the new ChapterAdapter is built over
     * whatever list the field holds at that moment. It replaces any earlier adapter, so a query
     * already in the search bar is not re-applied until the text changes or Done is pressed.
     */
    public final void bindAdapter() {
        adapter  = new ChapterAdapter(this, chapters);
        recyclerView.setAdapter(adapter);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void fetchChapters() {
        // Shown before each request; onError and onComplete are the paths that hide it again.
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getClient(getString(R.string.url))
                .create(ApiService.class)
                .fetchChapters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArrayList chapterModels) {
                        // The spinner is stopped here rather than in onComplete, so it clears as
                        // soon as data arrives.
                        chapters = chapterModels;
                        swipeRefresh.setRefreshing(false);
                        bindAdapter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list stays empty, which keeps swipe refresh able to
                        // retry.
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        Toast.makeText(ChapterActivity.this,"Network Problem Please try again!",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }
}
