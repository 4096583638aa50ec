/*
 * Lists CodeModel sections through FilterAdapter, showing and searching each by codeTitle and
 * codeCid. A tap passes the title, and the StringDecrypter.decrypt result of getCodeDescription,
 * to openText, which stores the text for WebActivity.
 */
package app.course.adapter;

import android.content.Context;

import app.course.code.adapter.FilterAdapter;
import app.course.model.CodeModel;
import app.course.model.StringDecrypter;

import java.util.ArrayList;

/**
 * Sections by title and number; a tap opens the section's decrypted description.
 */
public class SectionAdapter extends FilterAdapter<CodeModel> {

    public SectionAdapter(Context context, ArrayList<CodeModel> sections) {
        super(context, sections);
    }

    @Override
    public String[] texts(CodeModel code) {
        return new String[]{code.codeTitle, code.codeCid};
    }

    @Override
    public void open(CodeModel code) {
        openText(code.codeTitle, StringDecrypter.decrypt(code.getCodeDescription()));
    }
}
