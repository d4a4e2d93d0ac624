/*
 * A customer profile as SplashActivity reads it: name, phone, points, city, province, car
 * documents, organ document and a list of pending RateInfo. SplashActivity passes name, phone and
 * points straight on, but checks city and province for null first. It opens MainActivity with the
 * first pending_rate entry only when the list is non-null and non-empty.
 */
package shared.common.model;

import java.util.List;

public class CustomerInfo {

    private City city;
    private CarDocuments documents;
    private String name;
    private OrganDocument organ_document;
    private List<RateInfo> pending_rate;
    private String phone;
    /**
     * Kept as a String, not a number, so no parsing happens here.
     */
    private String points;
    private Province province;

    public City getCity() {
        return city;
    }

    public CarDocuments getDocuments() {
        return documents;
    }

    public String getName() {
        return name;
    }

    public OrganDocument getOrgan_document() {
        return organ_document;
    }

    public List<RateInfo> getPending_rate() {
        return pending_rate;
    }

    public String getPhone() {
        return phone;
    }

    public String getPoints() {
        return points;
    }

    public Province getProvince() {
        return province;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setDocuments(CarDocuments documents) {
        this.documents = documents;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgan_document(OrganDocument organ_document) {
        this.organ_document = organ_document;
    }

    public void setPending_rate(List<RateInfo> pending_rate) {
        this.pending_rate = pending_rate;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setProvince(Province province) {
        this.province = province;
    }
}
