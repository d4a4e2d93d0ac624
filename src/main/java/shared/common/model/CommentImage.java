/*
 * Keeps three strings for one picture: local_path, pic and pic_name. Unlike Comment, it is not
 * Serializable, so it cannot be passed as a Serializable extra.
 */
package shared.common.model;

public class CommentImage {
    private String local_path;
    private String pic;
    private String pic_name;

    public String getLocal_path() {
        return local_path;
    }

    public String getPic() {
        return pic;
    }

    public String getPic_name() {
        return pic_name;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPic_name(String pic_name) {
        this.pic_name = pic_name;
    }
}
