/*
 * Holds a title, a text and two string lists of advantages and disadvantages. The fields are
 * declared as List, but the setters and the full constructor take ArrayList, so a List of another
 * kind has to be copied into an ArrayList before it can be set. For serialization to work,
 * whatever list is stored must be Serializable.
 */
package shared.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentDetails implements Serializable {
    private String title;
    private String text;
    private List<String> advantages;

    public List<String> getDisadvantages() {
        return disadvantages;
    }

    private List<String> disadvantages;

    public CommentDetails() {
    }

    public List<String> getAdvantages() {
        return advantages;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setAdvantages(ArrayList<String> advantages) {
        this.advantages = advantages;
    }

    public void setDisadvantages(ArrayList<String> disadvantages) {
        this.disadvantages = disadvantages;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CommentDetails(String title, String text, ArrayList<String> advantages, ArrayList<String> disadvantages) {
        this.title = title;
        this.text = text;
        this.advantages = advantages;
        this.disadvantages = disadvantages;
    }
}
