/*
 * Bundles the values returned together in one splash response: customer info, app version, a
 * service flag, city, organization, option, lottery and reminder-badge lists, a cash-payment
 * value, a timestamp and a support phone. Every accessor reads or writes one field directly, so
 * list fields stay null unless set and the lists themselves are shared, not copied.
 */
package shared.common.model;

import java.util.List;

public class SplashData {
    private CustomerInfo customer_info;
    private AppVersion ver;
    /**
     * A primitive boolean, so it reads false when never set, unlike the nullable wrapper flags in
     * other models.
     */
    private boolean is_service_enable;
    private List<City> cities;
    private List<Organ> organization;
    private List<PointsPattern> options;
    private List<Lottery> lottery;
    /**
     * Kept as a String, not a boolean, and named in upper case; its accessors keep that same
     * spelling.
     */
    private String CAN_PAY_CASH;
    /**
     * Each ReminderBadges element can only be read, because that class has no setters.
     */
    private List<ReminderBadges> reminder_badges;
    /**
     * A long, so values larger than Integer.MAX_VALUE fit; this class does not interpret it.
     */
    private long ts;
    private String supp_phone;

    public String getCAN_PAY_CASH() {
        return CAN_PAY_CASH;
    }

    public List<City> getCities() {
        return cities;
    }

    public CustomerInfo getCustomer_info() {
        return customer_info;
    }

    public List<Lottery> getLottery() {
        return lottery;
    }

    public List<PointsPattern> getOptions() {
        return options;
    }

    public List<Organ> getOrganization() {
        return organization;
    }

    public List<ReminderBadges> getReminder_badges() {
        return reminder_badges;
    }

    public String getSupp_phone() {
        return supp_phone;
    }

    public long getTs() {
        return ts;
    }

    public AppVersion getVer() {
        return ver;
    }

    public boolean isIs_service_enable() {
        return is_service_enable;
    }

    public void setCAN_PAY_CASH(String CAN_PAY_CASH) {
        this.CAN_PAY_CASH = CAN_PAY_CASH;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public void setCustomer_info(CustomerInfo customer_info) {
        this.customer_info = customer_info;
    }

    public void setIs_service_enable(boolean is_service_enable) {
        this.is_service_enable = is_service_enable;
    }

    public void setLottery(List<Lottery> lottery) {
        this.lottery = lottery;
    }

    public void setOptions(List<PointsPattern> options) {
        this.options = options;
    }

    public void setOrganization(List<Organ> organization) {
        this.organization = organization;
    }

    public void setReminder_badges(List<ReminderBadges> reminder_badges) {
        this.reminder_badges = reminder_badges;
    }

    public void setSupp_phone(String supp_phone) {
        this.supp_phone = supp_phone;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setVer(AppVersion ver) {
        this.ver = ver;
    }

}
