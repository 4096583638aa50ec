/*
 * Gson-mapped chapter entry: each @SerializedName binds a snake_case JSON key to its camelCase
 * field.
 */
package app.course.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChapterModel {

    @SerializedName("chapter_id")
    @Expose
    public Integer chapterId;
    @SerializedName("chapter_title")
    @Expose
    public String chapterTitle;
    @SerializedName("chapter_description")
    @Expose
    public String chapterDescription;

}
