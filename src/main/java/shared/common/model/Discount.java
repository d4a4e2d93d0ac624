/*
 * Pairs a chk flag with a DiscountInfo. chk stays false and info null until they are set, and
 * nothing ties the two together.
 */
package shared.common.model;

import java.io.Serializable;

public class Discount implements Serializable
{
  private boolean chk;
  private DiscountInfo info;

  public boolean isChk()
  {
    return chk;
  }

  public void setChk(boolean chk)
  {
    this.chk = chk;
  }

  public DiscountInfo getInfo()
  {
    return info;
  }

  public void setInfo(DiscountInfo info)
  {
    this.info = info;
  }

}
