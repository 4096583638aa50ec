/*
 * Shows a searchable single-column list of amendment entries read from a bundled JSON raw
 * resource. onCreate wires the views and starts fetchAmendments. That method runs parseAmendments
 * on an IO thread and, back on the main thread, stores the list in amendments and builds an
 * ItemAdapter over it. The adapter field stays null until that first result arrives, so both
 * search listeners check it before filtering. A swipe refresh reloads only while the list is still
 * empty; otherwise it just stops the spinner.
 */
package com.pk.criminalprocedurecode.Activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

import app.course.code.adapter.ItemAdapter;
import app.course.model.ScheduleModel;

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

public class AmendmentsActivity extends AppCompatActivity {

    /**
     * Starts empty and is replaced, not appended to, by the list each successful parse delivers;
     * its emptiness decides whether onCreate and swipe refresh load again.
     */
    public ArrayList<ScheduleModel> amendments =new ArrayList<>();

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ItemAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public Toolbar toolbar;
    public AutoCompleteTextView searchBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);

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

        // A span count of 1 makes the grid lay out as a plain one-column list.
        layoutManager = new GridLayoutManager(this,1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);


        // The field is freshly created empty with the activity, so this check always passes here
        // and the load starts on every creation.
        if (amendments.isEmpty()) {
            fetchAmendments();
        }

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A non-empty list means the data is already loaded; only an empty list, for
                // example after a parse that yielded nothing, triggers another read.
                if (amendments.isEmpty()){
                    fetchAmendments();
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
                // The query is trimmed, so "  art " filters on "art", and blank input shows the
                // whole list again.
                if (adapter != null) {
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
                // Only the Done action re-applies the filter, and only for a non-blank query;
                // returning true for every action marks it handled, so the text view skips its own
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (adapter != null && !TextUtils.isEmpty(searchBar.getText().toString().trim())) {
                        adapter.getFilter().filter(searchBar.getText().toString().trim());
                    }
                }
                return true;
            }
        });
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

    /**
     * Reads the whole raw resource as UTF-8 text in 1024-char chunks, then turns each object of
     * the top-level JSON array into a ScheduleModel built from its id, title, sub_title and
     * description strings. Errors are printed and swallowed rather than thrown. A failed read
     * leaves partial text, which usually makes the array parse fail and yields an empty list. A
     * missing key in, say, the third object stops the loop, so only the first two entries are
     * returned.
     */
    public static ArrayList parseAmendments(AmendmentsActivity context) {
        InputStream is = context.getResources().openRawResource(R.raw.amendments);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the resource stream whether or not reading succeeded.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String jsonString = writer.toString();
        ArrayList<ScheduleModel> mAmendments = new ArrayList<>();
        try {
            JSONArray jaMain = new JSONArray(jsonString);
            for (int i = 0; i < jaMain.length(); i++) {
                JSONObject jsonObject = jaMain.getJSONObject(i);
                String id = jsonObject.getString("id");
                String title = jsonObject.getString("title");
                String sub_title = jsonObject.getString("sub_title");
                String description = jsonObject.getString("description");

                mAmendments.add(new ScheduleModel(id, title, sub_title, description));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mAmendments;
    }

    public final void fetchAmendments() {
        // fromCallable defers the parse until subscription, subscribeOn moves the file read and
        // JSON work off the main thread, and observeOn brings the callbacks back to it so views
        // can be touched.
        Observable.fromCallable(new Callable<ArrayList>() {
            @Override
            public ArrayList call() throws Exception {
                return parseAmendments(AmendmentsActivity.this);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ArrayList list) {
                // A fresh adapter is made for each result and has had no filter call, so a query
                // already in the search bar is only re-applied when the text changes or Done is
                // pressed.
                amendments = list;
                adapter = new ItemAdapter(AmendmentsActivity.this, list);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("API_ERROR", e.getMessage());
                Toast.makeText(AmendmentsActivity.this, "Network Problem", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                // For a callable source onComplete follows right after the single onNext, so the
                // adapter set there exists when it is notified here.
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
