package shared.common.model;

import java.io.Serializable;

/**
 * A home slider. type says where a tap leads: 1 a category (cat_id), 2 a product (item_id,
 * item_slug), 3 a web page (web_url). Serializable because MarketResponse holds a list of them.
 */
public class Slider implements Serializable {
    private int id;
    private String image;
    private int type;
    private int cat_id;
    private int item_id;
    private String item_slug;
    private String web_url;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public int getCat_id() {
        return cat_id;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getItem_slug() {
        return item_slug;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setItem_slug(String item_slug) {
        this.item_slug = item_slug;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }
}
