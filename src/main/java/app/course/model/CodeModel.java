/*
 * Gson-mapped code entry that points to its chapter through chapterId. It can also be built
 * directly through the constructor, and toString prints every field.
 */
package app.course.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CodeModel {

    @SerializedName("code_id")
    @Expose
    public String codeId;
    @SerializedName("code_cid")
    @Expose
    public String codeCid;
    @SerializedName("code_title")
    @Expose
    public String codeTitle;
    @SerializedName("code_description")
    @Expose
    public String codeDescription;
    /**
     * This is a String, while ChapterModel.chapterId is an Integer, so matching a code to its
     * chapter needs a conversion.
     */
    @SerializedName("chapter_id")
    @Expose
    public String chapterId;

    public CodeModel(String codeId, String codeCid, String codeTitle, String codeDescription, String chapterId) {
        this.codeId = codeId;
        this.codeCid = codeCid;
        this.codeTitle = codeTitle;
        this.codeDescription = codeDescription;
        this.chapterId = chapterId;
    }

    public String getCodeDescription() {
        return codeDescription;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, because string concatenation
        // turns null into that word.
        return "CodeModel{" +
                "codeId='" + codeId + '\'' +
                ", codeCid='" + codeCid + '\'' +
                ", codeTitle='" + codeTitle + '\'' +
                ", codeDescription='" + codeDescription + '\'' +
                ", chapterId='" + chapterId + '\'' +
                '}';
    }
}
