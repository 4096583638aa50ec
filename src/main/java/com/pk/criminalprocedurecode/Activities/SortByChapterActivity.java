/*
 * Shows the sections of one chapter, chosen by the chapter_id intent extra, in a one-column list
 * with search and pull-to-refresh. onCreate starts fetchSections, which asks a remote service,
 * built from the url string resource, for the full list of codes on an RxJava io thread and
 * delivers it on the main thread. onNext passes that list through onSectionsLoaded to
 * filterByChapter. filterByChapter copies only the matching sections into the sections field and
 * installs a new SectionAdapter. That field and the adapter are shared with the refresh listener
 * and the search watcher, and a banner ad is requested at creation.
 */
package com.pk.criminalprocedurecode.Activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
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

import app.course.adapter.SectionAdapter;
import app.course.model.ApiClient;
import app.course.model.ApiService;
import app.course.model.CodeModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SortByChapterActivity extends AppCompatActivity {

    public String title, chapterId;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public SectionAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public AutoCompleteTextView searchBar;

    /**
     * Holds only the current chapter's sections; filterByChapter appends to it without clearing it
     * first.
     */
    public ArrayList<CodeModel> sections = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chapterId = getIntent().getStringExtra("chapter_id");
        title = getIntent().getStringExtra("toolbarTitle");
        setContentView(R.layout.activity_sort_by_chapter);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        setTitle(title);

        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh = findViewById(R.id.swipe);

        progressBar = findViewById(R.id.progress);

        searchBar = findViewById(R.id.search_bar);

        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // A new activity's list is always empty, so the network fetch runs on every creation.
        if (sections.isEmpty()) {
            fetchSections();
        }

        PublisherAdView publisherAdView = findViewById(R.id.publisherAdView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        publisherAdView.loadAd(adRequest);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh fetches again only while nothing has matched yet, for example when the
                // chapter has no sections or the fetch failed; otherwise the spinner just stops.
                if (sections.isEmpty()) {
                    fetchSections();
                } else {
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
                // Filtering waits until the first fetch has built the adapter; a blank query shows
                // the whole list again.
                if (adapter != null) {
                    adapter.getFilter().filter(searchBar.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return (true);
        }
        return super.onOptionsItemSelected(item);
    }


    public final void fetchSections() {
        // Shown before the request. Both onError and onComplete hide it again.
        progressBar.setVisibility(View.VISIBLE);
        // getString(R.string.url) supplies the base address for the client, and fetchCodes returns
        // an Observable of every code, not just this chapter's.
        ApiClient.getClient(getString(R.string.url))
                .create(ApiService.class)
                .fetchCodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<CodeModel>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<CodeModel> codes) {
                        // The static helper forwards the full list to the activity's own filter,
                        // which also builds the adapter.
                        onSectionsLoaded(SortByChapterActivity.this, codes);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears both loading indicators so the user can pull to refresh again;
                        // the toast appends the error message to its text.
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        Log.d("RESposne", "" + e.getMessage());
                        Toast.makeText(SortByChapterActivity.this, "Please try again!" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        swipeRefresh.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    }
                });

    }


    public static void onSectionsLoaded(SortByChapterActivity activity, ArrayList<CodeModel> sections) {
        activity.filterByChapter(sections);
    }


    // Keeps only the sections that belong to the selected chapter
    public final void filterByChapter(ArrayList<CodeModel> sections) {
        // Keeps the entries whose chapterId equals the intent's chapter_id. With chapter_id "3"
        // and fetched entries from chapters 1, 3, 3 and 5, two copies are added. Matches are
        // copied into new CodeModel objects rather than shared with the fetched list.
        int size = sections.size();
        for (int i = 0; i < size; i++) {
            CodeModel section = sections.get(i);
            if (section.chapterId.equals(chapterId)) {
                this.sections.add(new CodeModel(
                        section.codeId
                        , section.codeCid
                        , section.codeTitle
                        , section.codeDescription
                        , section.chapterId));
            }
        }
        // Each call builds a new adapter over this.sections, so search filters only the chapter's
        // entries.
        adapter = new SectionAdapter(SortByChapterActivity.this, this.sections);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }


}
