package app.course.model;

import java.util.ArrayList;

import retrofit2.http.GET;

/**
 * Each method maps to a fixed relative path and takes no arguments.
 */
public interface ApiService {

    @GET("example-gist/raw/chapter-revision/chapter")
    f.a.e_2<ArrayList<ChapterModel>> fetchChapters();

    @GET("example-gist/raw/codes-revision/codes")
    f.a.e_2<ArrayList<CodeModel>> fetchCodes();

}
