/*
 * Plain holder for one schedule entry: id, title, subtitle and description, all strings set once
 * at construction.
 */
package app.course.model;

public class ScheduleModel {

    public String id;
    public String title;
    public String subTitle;
    public String description;

    public ScheduleModel(String id, String title, String subTitle, String description) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.description = description;
    }


    @Override
    public String toString() {
        // The output labels subTitle as sub_title, so it differs from the field name.
        return "ScheduleModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", sub_title='" + subTitle + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
