/*
 * Lists ChapterModel chapters through FilterAdapter, where the search matches the title or the
 * chapter id as text. A tap starts SortByChapterActivity with the id and title as extras instead
 * of opening text.
 */
package app.course.code.adapter;

import android.content.Context;
import android.content.Intent;

import com.pk.criminalprocedurecode.Activities.SortByChapterActivity;

import app.course.model.ChapterModel;

import java.util.ArrayList;

/**
 * Chapters by title and number; a tap lists that chapter's sections.
 */
public class ChapterAdapter extends FilterAdapter<ChapterModel> {

    public ChapterAdapter(Context context, ArrayList<ChapterModel> chapters) {
        super(context, chapters);
    }

    @Override
    public String[] texts(ChapterModel chapter) {
        return new String[]{chapter.chapterTitle, String.valueOf(chapter.chapterId)};
    }

    @Override
    public void open(ChapterModel chapter) {
        // The id goes under chapter_id as a String extra, not an int, so a reader of this Intent
        // gets it as text.
        context.startActivity(new Intent(context, SortByChapterActivity.class)
                .putExtra("chapter_id", String.valueOf(chapter.chapterId))
                .putExtra("toolbarTitle", chapter.chapterTitle));
    }
}
