/*
 * Serializable day entry with an id, a list of Hour and three date strings named jalali, georgian
 * and date. Nothing derives one string from another, so whoever sets one must set the others
 * separately. Hour must also be Serializable for a Day to serialize.
 */
package shared.common.model;

import java.io.Serializable;
import java.util.List;

public class Day implements Serializable
{
  private List<Hour> hours;
  private int id;
  private String jalali;
  private String georgian;
  private String date;


  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }
  public String getGeorgian()
  {
    return georgian;
  }

  public void setGeorgian(String georgian)
  {
    this.georgian = georgian;
  }

  public List<Hour> getHours()
  {
    return hours;
  }

  public void setHours(List<Hour> hours)
  {
    this.hours = hours;
  }

  public int getId()
  {
    return id;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public String getJalali()
  {
    return jalali;
  }

  public void setJalali(String jalali)
  {
    this.jalali = jalali;
  }

}
