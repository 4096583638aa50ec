/*
 * Displays one stored HTML description in a WebView, under a title taken from the intent, with
 * in-page search. The HTML is read from the "Description" entry of the preferences held by
 * PreferenceStore. As the search text changes, matches in the page are found with
 * WebView.findAllAsync.
 */
package com.pk.criminalprocedurecode.Activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pk.criminalprocedurecode.R;

import app.course.model.PreferenceStore;

public class WebActivity extends AppCompatActivity {

    public WebView webView;
    public PreferenceStore prefs;
    public String title, description;
    public Toolbar toolbar;
    public AutoCompleteTextView searchBar;
    public ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        progressBar = findViewById(R.id.progress);

        toolbar = findViewById(R.id.toolbar);
        searchBar = findViewById(R.id.search_bar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        prefs = new PreferenceStore(WebActivity.this);

        title = getIntent().getStringExtra("title");
        setTitle(title);

        // Defaults to an empty string, which loads a blank page.
        description = prefs.preferences.getString("Description", "");
        webView = findViewById(R.id.web);
        // Lets scripts in the stored HTML run; pinch zoom works while the on-screen zoom buttons
        // stay hidden.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        // The empty base and history URLs load the string as inline HTML, decoded as UTF-8.
        webView.loadDataWithBaseURL("", description, "text/html", "UTF-8", "");
        progressBar.setVisibility(View.GONE);

        //attempt for finding text

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field starts no new search; each non-empty change searches the
                // whole page again for the full text.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                webView.findAllAsync(searchBar.getText().toString());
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


}
