/*
 * Lists schedule entries parsed from the bundled schedule JSON raw resource in one column, with a
 * search bar that filters them. fetchSchedules runs parseSchedules on an IO thread and delivers
 * the list back on the main thread, where it becomes schedules and the data for a new ItemAdapter.
 * Because adapter is null until that delivery, the text and editor listeners both guard against
 * it, and typing before loading finishes has no effect. Pulling to refresh reads the file again
 * only when the current list is empty.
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

public class ScheduleActivity extends AppCompatActivity {

    /**
     * Holds the last delivered list, replaced rather than merged on each load; emptiness is the
     * only signal used to decide whether to reload.
     */
    public ArrayList<ScheduleModel> schedules =new ArrayList<>();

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

        // With span count 1 the grid manager behaves like a linear vertical list.
        layoutManager = new GridLayoutManager(this,1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);


        // Always true at this point because the field starts as a new empty list.
        if (schedules.isEmpty()) {
             fetchSchedules();
        }

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // For example, if every parse so far produced zero entries, a pull reads the
                // resource again; with entries present it only stops the refresh indicator.
                if (schedules.isEmpty()){
                    fetchSchedules();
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
                // The query is trimmed before filtering, so leading and trailing spaces do not
                // affect matching, and an empty or all-space query shows the whole list again.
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
                // Pressing Done refilters only when the trimmed text is non-empty; the listener
                // returns true for every action id, marking it handled so the text view's default
                // action handling does not run.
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
        // Handle presses on the action bar menu items
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the raw resource into a string through a UTF-8 reader in 1024-char chunks, parses it
     * as a JSON array, and maps each object's id, title, sub_title and description into a
     * ScheduleModel. Nothing is thrown to the caller: read errors are printed and leave whatever
     * text was read. A JSONException, from malformed text or a missing key, is printed and stops
     * parsing. The result then holds the entries before the failing one, or is empty if the array
     * itself could not be parsed.
     */
    public static ArrayList parseSchedules(ScheduleActivity context) {
        InputStream is = context.getResources().openRawResource(R.raw.schedule);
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
            // The stream is closed here on both the success and failure paths.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String jsonString = writer.toString();
        ArrayList<ScheduleModel> mSchedules = new ArrayList<>();
        try {
            JSONArray jaMain = new JSONArray(jsonString);
            for (int i = 0; i < jaMain.length(); i++) {
                JSONObject jsonObject = jaMain.getJSONObject(i);
                String id = jsonObject.getString("id");
                String title = jsonObject.getString("title");
                String sub_title = jsonObject.getString("sub_title");
                String description = jsonObject.getString("description");

                mSchedules.add(new ScheduleModel(id, title, sub_title, description));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mSchedules;
    }

    public final void fetchSchedules() {
        // The callable keeps parsing lazy until subscribe; subscribeOn(Schedulers.io()) keeps
        // resource I/O and JSON parsing off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) lets the callbacks update the RecyclerView.
        Observable.fromCallable(new Callable<ArrayList>() {
            @Override
            public ArrayList call() throws Exception {
                return parseSchedules(ScheduleActivity.this);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ArrayList list) {
                // Each delivery replaces both the list and the adapter, so the search bar's
                // current text is not applied to the new adapter until it changes or Done is
                // pressed.
                schedules =list;
                adapter = new ItemAdapter(ScheduleActivity.this,list);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("API_ERROR",e.getMessage());
                Toast.makeText(ScheduleActivity.this,"Network Problem",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                // fromCallable completes right after emitting its one value, so onNext has already
                // installed the adapter that is notified here.
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                adapter.notifyDataSetChanged();
            }
        });
    }


}
