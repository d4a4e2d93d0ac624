/*
 * Serializable post record with an id, title, link, created_at text and a list of image strings.
 * The image field is an ArrayList, which is itself Serializable, so the whole object can be passed
 * as a Serializable extra.
 */
package shared.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Blog implements Serializable {

    private String created_at;
    private ArrayList<String> image;
    private String link;
    private int post_id;
    private String title;

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this post too.
     */
    public ArrayList<String> getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public int getPost_id() {
        return post_id;
    }

    public String getTitle() {
        return title;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setImage(ArrayList<String> image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
