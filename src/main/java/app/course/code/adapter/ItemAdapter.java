/*
 * Lists ScheduleModel items through FilterAdapter, searching title and subTitle. Unlike
 * SectionAdapter, a tap passes the description to openText without decrypting it.
 */
package app.course.code.adapter;

import android.content.Context;

import app.course.model.ScheduleModel;

import java.util.ArrayList;

/**
 * Amendments or schedules by title and subtitle; a tap opens the item's description as it is.
 */
public class ItemAdapter extends FilterAdapter<ScheduleModel> {

    public ItemAdapter(Context context, ArrayList<ScheduleModel> items) {
        super(context, items);
    }

    @Override
    public String[] texts(ScheduleModel item) {
        return new String[]{item.title, item.subTitle};
    }

    @Override
    public void open(ScheduleModel item) {
        openText(item.title, item.description);
    }
}
