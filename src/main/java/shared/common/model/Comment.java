/*
 * Serializable record of one comment: rate, author name, vendor name, time text, images, a
 * CommentDetails block and several int fields. The empty constructor leaves every field at its
 * default. The eight-argument one fills the display fields but leaves order_id, is_ordered,
 * status, item_vendor_id and item_id at 0. is_recommended and is_ordered are ints rather than
 * booleans, so any value is stored, not only 0 and 1.
 */
package shared.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment implements Serializable {
    private int order_id;
    private int rate;
    private CommentDetails details;
    private int is_recommended;
    private int is_ordered;
    private String name;   //user name
    private String vendor_name;
    private String time;
    private String text;
    private ArrayList<String> images;
    private int status;
    private int item_vendor_id;


 /**
  * Declaring any constructor removes Java's implicit one, so this keeps new Comment() available
  * next to the full constructor.
  */
 public Comment(){}
    public CommentDetails getDetails() {
        return details;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public int getIs_ordered() {
        return is_ordered;
    }

    public int getIs_recommended() {
        return is_recommended;
    }

    public int getItem_id() {
        return item_id;
    }


    public int getItem_vendor_id() {
        return item_vendor_id;
    }

    public String getName() {
        return name;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getRate() {
        return rate;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setDetails(CommentDetails details) {
        this.details = details;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setIs_ordered(int is_ordered) {
        this.is_ordered = is_ordered;
    }

    public void setIs_recommended(int is_recommended) {
        this.is_recommended = is_recommended;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setItem_vendor_id(int item_vendor_id) {
        this.item_vendor_id = item_vendor_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    /**
     * Declared near the end of the class, but Java lets getItem_id and setItem_id above use it all
     * the same.
     */
    private int item_id;


    /**
     * details and images are stored as passed, so later changes to the caller's list or details
     * object show through the getters.
     */
    public Comment(int rate, CommentDetails details, int is_recommended, String name, String vendor_name, String time, String text, ArrayList<String> images) {
        this.rate = rate;
        this.details = details;
        this.is_recommended = is_recommended;
        this.name = name;
        this.vendor_name = vendor_name;
        this.time = time;
        this.text = text;
        this.images = images;
    }
}
