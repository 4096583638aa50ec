package app.course.model;

import java.util.ArrayList;

/**
 * Each method maps to a fixed relative path and takes no arguments.
 */
public interface ApiService {

    @k.o0.d_2("example-gist/raw/chapter-revision/chapter")
    f.a.e_2<ArrayList<ChapterModel>> fetchChapters();

    @k.o0.d_2("example-gist/raw/codes-revision/codes")
    f.a.e_2<ArrayList<CodeModel>> fetchCodes();

}
