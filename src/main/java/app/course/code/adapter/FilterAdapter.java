/*
 * Base for the searchable lists: a subclass supplies two texts per item and what a tap does, and
 * this class binds them into item_row rows and filters them. items holds the full list and
 * shownItems the visible one; both start as the same list. Each filter run scans items and
 * replaces shownItems, so every position and the count read shownItems. openText hands long text
 * to WebActivity through a preference store instead of through the Intent.
 */
package app.course.code.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pk.criminalprocedurecode.Activities.WebActivity;
import com.pk.criminalprocedurecode.R;

import app.course.model.PreferenceStore;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows of a title and a line under it; the search keeps the items whose title or line holds the
 * query, ignoring case, and a tap opens the item.
 */
public abstract class FilterAdapter<T> extends RecyclerView.Adapter<FilterAdapter.Holder> implements Filterable {

    public Context context;
    public ArrayList<T> items;
    public ArrayList<T> shownItems;

    public FilterAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
        // This is the same list object at first, not a copy. After the first filter shownItems is
        // a new list, so later changes to items show only after filtering again.
        this.shownItems = items;
    }

    /**
     * The row's title, then the line under it.
     */
    public abstract String[] texts(T item);

    public abstract void open(T item);

    /**
     * Stores the text under "Description", where WebActivity reads it, and opens WebActivity.
     */
    public final void openText(String title, String description) {
        PreferenceStore store = new PreferenceStore(context);
        store.editor.putString("Description", description);
        // The write is committed before startActivity, so WebActivity reads this item's text and
        // not the one stored for an earlier tap.
        store.editor.commit();
        context.startActivity(new Intent(context, WebActivity.class).putExtra("title", title));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final T item = shownItems.get(position);
        // texts must return at least two entries: index 0 fills the title and index 1 the
        // subtitle, and a shorter array throws here.
        String[] texts = texts(item);
        holder.title.setText(texts[0]);
        holder.subtitle.setText(texts[1]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                // Lower-casing both sides with Locale.ROOT makes the match ignore case the same
                // way in every locale. An empty query is contained in every text, so it keeps each
                // item that has at least one non-null text.
                String needle = query.toString().toLowerCase(Locale.ROOT);
                ArrayList<T> matches = new ArrayList<>();
                for (T item : items) {
                    for (String text : texts(item)) {
                        if (text != null && text.toLowerCase(Locale.ROOT).contains(needle)) {
                            matches.add(item);
                            // break stops at the first matching text, so an item whose title and
                            // subtitle both match is added once.
                            break;
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                // Android runs publishResults on the main thread after performFiltering has run
                // off it, so shownItems is swapped whole here and the list redrawn.
                shownItems = (ArrayList<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class Holder extends RecyclerView.ViewHolder {

        public TextView title, subtitle;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
        }
    }
}
