/*
 * Shows the list of code sections parsed from a JSON file bundled in the app's raw resources, in a
 * one-column RecyclerView with a search bar and pull-to-refresh. onCreate wires the views and,
 * when no chapter id was passed, starts loadSections. loadSections runs readSections on an RxJava
 * io thread and hands the list to a new SectionAdapter on the main thread. The sections list and
 * the adapter are shared by the load callbacks, the refresh listener and the search watcher, so
 * search only works once a load has set the adapter. A banner ad is requested when the screen is
 * created.
 */
package com.pk.criminalprocedurecode.Activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import app.course.model.CodeModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionActivity extends AppCompatActivity {

    /**
     * Both are filled from the launching intent in onCreate and are null when those extras are
     * missing.
     */
    public String title, chapterId;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public SectionAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public AutoCompleteTextView searchBar;


    /**
     * Starts empty, and loadSections replaces it with the parsed list; whether it is empty decides
     * if onCreate or a refresh starts a load.
     */
    public ArrayList<CodeModel> sections = new ArrayList<>();

    public SectionActivity() {
        chapterId = "";
    }


    /**
     * Hides the soft keyboard for the window that holds the given view; the 0 flag passes no extra
     * hide options.
     */
    public void hideKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chapterId = getIntent().getStringExtra("chapter_id");
        title = getIntent().getStringExtra("toolbarTitle");
        setContentView(R.layout.activity_sort_by_chapter);

        PublisherAdView publisherAdView = findViewById(R.id.publisherAdView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        publisherAdView.loadAd(adRequest);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        toolbar.setTitle(title);

        recyclerView = findViewById(R.id.recyclerView);
        swipeRefresh = findViewById(R.id.swipe);

        progressBar = findViewById(R.id.progress);

        searchBar = findViewById(R.id.search_bar);

        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // TextUtils.isEmpty treats a null extra and an empty id alike, so a missing chapter id
        // means all sections are read from the bundled file. On a freshly created activity the
        // list is always empty at this point.
        if (TextUtils.isEmpty(chapterId)) {
            if (sections.isEmpty()) {
                loadSections();
            }
        } else {

            Toast.makeText(this, "Load" + chapterId, Toast.LENGTH_SHORT).show();

        }

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh reloads only while the list is empty, for example after the
                // file gave no parsable entries; once data is loaded, the spinner is simply
                // stopped.
                if (sections.isEmpty()) {
                    loadSections();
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
                // Text typed before a load has finished has no adapter to filter, so a toast is
                // shown instead.
                if (adapter == null) {
                    Toast.makeText(SectionActivity.this, "Empty", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A blank or whitespace-only query shows the whole list again.
                adapter.getFilter().filter(searchBar.getText().toString().trim());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and is handled as a back press;
        // returning true marks the item as consumed.
        if (id == android.R.id.home) {
            onBackPressed();
            return (true);
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadSections() {


        // fromCallable emits the single list from readSections and then completes, so onNext runs
        // before onComplete and the adapter exists there; readSections never returns null. An
        // exception thrown in the callable goes to onError and onComplete is not called.
        Observable.fromCallable(new Callable<ArrayList<CodeModel>>() {
            @Override
            public ArrayList<CodeModel> call() throws Exception {

                return readSections(SectionActivity.this);

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList<CodeModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ArrayList<CodeModel> codeModels) {
                // The list built on the worker thread replaces the field, so the refresh and
                // search code see the loaded data.
                sections = codeModels;

                adapter = new SectionAdapter(SectionActivity.this, sections);
                recyclerView.setAdapter(adapter);

            }

            @Override
            public void onError(Throwable e) {
                Log.e("API_ERROR", e.getMessage());
                Toast.makeText(SectionActivity.this, "Network Problem", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                adapter.notifyDataSetChanged();
            }
        });

    }

    // Reads the bundled sections JSON from res/raw and parses it into models
    public static ArrayList readSections(SectionActivity activity) {

        // Copies the raw resource into a string in 1024-char chunks decoded as UTF-8. A read error
        // is printed and the text read so far is kept; the finally block closes the stream in
        // every case.
        InputStream is = activity.getResources().openRawResource(R.raw.codes);
        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String jsonString = writer.toString();
        JSONArray jsonArray = null;
        ArrayList<CodeModel> codeModels = new ArrayList<>();


        // Every array element needs all five string keys, and the first JSONException ends parsing
        // with the models built so far. If the third object lacks code_title, the list holds two
        // models; text that is not a JSON array gives an empty list.
        try {
            jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String codeId = jsonObject.getString("code_id");
                String codeCid = jsonObject.getString("code_cid");
                String codeTitle = jsonObject.getString("code_title");
                String codeDescription = jsonObject.getString("code_description");
                String chapterId = jsonObject.getString("chapter_id");

                CodeModel codeModel = new CodeModel(codeId, codeCid, codeTitle, codeDescription, chapterId);
                codeModels.add(codeModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return codeModels;
    }


}
