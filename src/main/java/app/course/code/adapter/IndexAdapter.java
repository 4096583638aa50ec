/*
 * Shows the home menu: each IndexModel becomes an item_index row with its title and animation, and
 * a tap sends the title to open, which maps it to an Intent. Four titles open the app's own list
 * screens, and the others view the store page, compose mail to MAIL or view a web page. Dispatch
 * rests on the exact title text, so a renamed label starts nothing.
 */
package app.course.code.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.pk.criminalprocedurecode.Activities.AmendmentsActivity;
import com.pk.criminalprocedurecode.Activities.ChapterActivity;
import com.pk.criminalprocedurecode.Activities.ScheduleActivity;
import com.pk.criminalprocedurecode.Activities.SectionActivity;
import com.pk.criminalprocedurecode.R;

import app.course.model.IndexModel;

import java.util.ArrayList;

/**
 * Home entries, each a label over its animation; a tap opens what the label names.
 */
public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.Holder> {

    /**
     * Shared by Contact Us and Feedback as the ACTION_SENDTO target.
     */
    public static final String MAIL = "mailto:contact@apps.example";

    public Context context;
    public ArrayList<IndexModel> items;

    public IndexAdapter(Context context, ArrayList<IndexModel> items) {
        this.context = context;
        this.items = items;
    }

    public final void open(String title) {
        Intent intent;
        // Matching is exact and case-sensitive, and a null title throws NullPointerException from
        // the String switch.
        switch (title) {
            case "Chapters":
                intent = new Intent(context, ChapterActivity.class);
                break;
            case "Sections":
                intent = new Intent(context, SectionActivity.class);
                break;
            case "Amendments":
                intent = new Intent(context, AmendmentsActivity.class);
                break;
            case "Schedules":
                intent = new Intent(context, ScheduleActivity.class);
                break;
            case "Rate Us":
                // The details URI is built from getPackageName, so it points to whichever package
                // runs this code.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                break;
            case "Contact Us":
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(MAIL));
                break;
            case "Feedback":
                // Same address as Contact Us, with Feedback added as the subject.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(MAIL)).putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                break;
            case "More Apps":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/"));
                break;
            default:
                // An unknown title returns without starting anything, so every label in the
                // IndexModel list has to match one case exactly.
                return;
        }
        context.startActivity(intent);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_index, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final IndexModel item = items.get(position);
        holder.title.setText(item.title);
        holder.animation.setAnimation(item.animation);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the title reaches open, so two entries with the same title do the same
                // thing.
                open(item.title);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        public TextView title;
        public LottieAnimationView animation;

        public Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            animation = itemView.findViewById(R.id.animation);
        }
    }
}
