/*
 * Holds one submitted service order as plain serializable data: address and phone, the car, costs,
 * status, time strings, a location and the list of ordered service items. Each field has a getter
 * and setter named after the snake_case field, and nothing is computed or checked: setters store
 * values as given and getters return them, including the services list reference itself.
 */
package ir.zalredor.kacharcar.model.service;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an order also serializes the services list and its items, so it succeeds only if the
 * list's runtime type and ServiceSubmittedOrderItem are both serializable.
 */
public class ServiceSubmittedOrder implements Serializable {


    private String address;

    private String address_phone;

    private String car_cat;

    private int car_id;

    private String car_name;

    private int chk_needed;

    /**
     * created_at and time stay raw strings and are never parsed here.
     */
    private String created_at;

    private int delay_penalty;

    private int delivery_cost;

    private int dis_amount;

    /**
     * final_price is not derived from price, delivery_cost, install_cost, dis_amount or
     * delay_penalty here, so code changing one of those must set final_price itself.
     */
    private int final_price;

    /**
     * int fields default to 0, so an unset id or amount looks the same as a real 0.
     */
    private int id;

    private int install_cost;

    /**
     * No range check on lat or lng; an unset location stays at 0.0, 0.0.
     */
    private double lat;

    private double lng;

    private int pay_type;

    private int price;

    private String serviceman;

    /**
     * Null until set; getServices hands back this same list object, so edits made through it
     * change this order.
     */
    private List<ServiceSubmittedOrderItem> services;

    /**
     * status and status_text are separate fields; setting one leaves the other unchanged.
     */
    private int status;

    private String status_text;

    private String text;

    private String time;

    /**
     * Leaves every field at its default: null, 0 or 0.0.
     */
    public ServiceSubmittedOrder() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_phone() {
        return address_phone;
    }

    public void setAddress_phone(String address_phone) {
        this.address_phone = address_phone;
    }

    public String getCar_cat() {
        return car_cat;
    }

    public void setCar_cat(String car_cat) {
        this.car_cat = car_cat;
    }

    public int getCar_id() {
        return car_id;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public int getChk_needed() {
        return chk_needed;
    }

    public void setChk_needed(int chk_needed) {
        this.chk_needed = chk_needed;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getDelay_penalty() {
        return delay_penalty;
    }

    public void setDelay_penalty(int delay_penalty) {
        this.delay_penalty = delay_penalty;
    }

    public int getDelivery_cost() {
        return delivery_cost;
    }

    public void setDelivery_cost(int delivery_cost) {
        this.delivery_cost = delivery_cost;
    }

    public int getDis_amount() {
        return dis_amount;
    }

    public void setDis_amount(int dis_amount) {
        this.dis_amount = dis_amount;
    }

    public int getFinal_price() {
        return final_price;
    }

    public void setFinal_price(int final_price) {
        this.final_price = final_price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInstall_cost() {
        return install_cost;
    }

    public void setInstall_cost(int install_cost) {
        this.install_cost = install_cost;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getServiceman() {
        return serviceman;
    }

    public void setServiceman(String serviceman) {
        this.serviceman = serviceman;
    }

    public List<ServiceSubmittedOrderItem> getServices() {
        return services;
    }

    public void setServices(List<ServiceSubmittedOrderItem> services) {
        this.services = services;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
