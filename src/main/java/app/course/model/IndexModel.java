/*
 * Plain holder that pairs a title with an animation string, both set at construction, and toString
 * prints both fields.
 */
package app.course.model;

public class IndexModel {

    public String title;
    public String animation;

    public IndexModel(String title, String animation) {
        this.title = title;
        this.animation = animation;
    }

    @Override
    public String toString() {
        return "IndexModel{" +
                "title='" + title + '\'' +
                ", animation='" + animation + '\'' +
                '}';
    }
}
