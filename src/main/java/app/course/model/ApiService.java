/*
 * Retrofit GET endpoints whose Observables each emit one decoded JSON list of chapters or codes.
 */
package app.course.model;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;

public interface ApiService {

    @GET("example-gist/raw/chapter-revision/chapter")
    Observable<ArrayList<ChapterModel>> fetchChapters();

    @GET("example-gist/raw/codes-revision/codes")
    Observable<ArrayList<CodeModel>> fetchCodes();

}
