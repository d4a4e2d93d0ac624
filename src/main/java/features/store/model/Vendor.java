/*
 * Holds one vendor's profile as mutable fields, each read and written through a plain getter and
 * setter with no checks or conversion, so whatever a setter receives, null included, comes back
 * unchanged. Because the class implements Serializable, Java serialization of a Vendor also writes
 * its comments list, so that list and its elements must be serializable for it to succeed.
 */
package features.store.model;

import java.io.Serializable;
import java.util.List;

import shared.common.model.Comment;

public class Vendor implements Serializable {
  private String address, city;
  /**
   * Null until setComments runs; getComments returns this same list reference, so changes a caller
   * makes to it are seen through the vendor.
   */
  private List<Comment> comments;
  /**
   * This date, join_time and the start and stop times below are kept as raw text; nothing here
   * parses or orders them, so any comparison is left to callers.
   */
  private String  created_at;
  private String  details;
  private int  id;
  /**
   * Stored as text rather than boolean, like is_mobile, so callers must compare string values
   * instead of testing a flag.
   */
  private String   is_friday_work;
  private String   is_mobile;
  private String  join_time;
  private String pic;
  /**
   * rate and rate_count are set independently; no code here recomputes one from the other.
   */
  private float rate;
  private int rate_count;
  private String start_time;
  private String stop_time;
  private String store_name;
  private float system_rate;
  private int  time_to_ready;
  private int  total_sales;

  public String getAddress() {
    return address;
  }

  public String getCity() {
    return city;
  }

  public List<Comment> getComments() {
    return comments;
  }

  public String getCreated_at() {
    return created_at;
  }

  public String getDetails() {
    return details;
  }

  public int getId() {
    return id;
  }

  public String getIs_friday_work() {
    return is_friday_work;
  }

  public String getIs_mobile() {
    return is_mobile;
  }

  public String getJoin_time() {
    return join_time;
  }

  public String getPic() {
    return pic;
  }

  public float getRate() {
    return rate;
  }

  public int getRate_count() {
    return rate_count;
  }

  public String getStart_time() {
    return start_time;
  }

  public String getStop_time() {
    return stop_time;
  }

  public String getStore_name() {
    return store_name;
  }

  public float getSystem_rate() {
    return system_rate;
  }

  public int getTime_to_ready() {
    return time_to_ready;
  }

  public int getTotal_sales() {
    return total_sales;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setComments(List<Comment> comments) {
    this.comments = comments;
  }

  public void setCreated_at(String created_at) {
    this.created_at = created_at;
  }

  public void setDetails(String details) {
    this.details = details;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setIs_friday_work(String is_friday_work) {
    this.is_friday_work = is_friday_work;
  }

  public void setIs_mobile(String is_mobile) {
    this.is_mobile = is_mobile;
  }

  public void setJoin_time(String join_time) {
    this.join_time = join_time;
  }

  public void setPic(String pic) {
    this.pic = pic;
  }

  public void setRate(float rate) {
    this.rate = rate;
  }

  public void setRate_count(int rate_count) {
    this.rate_count = rate_count;
  }

  public void setStart_time(String start_time) {
    this.start_time = start_time;
  }

  public void setStop_time(String stop_time) {
    this.stop_time = stop_time;
  }

  public void setStore_name(String store_name) {
    this.store_name = store_name;
  }

  public void setSystem_rate(float system_rate) {
    this.system_rate = system_rate;
  }

  public void setTime_to_ready(int time_to_ready) {
    this.time_to_ready = time_to_ready;
  }

  public void setTotal_sales(int total_sales) {
    this.total_sales = total_sales;
  }
}
