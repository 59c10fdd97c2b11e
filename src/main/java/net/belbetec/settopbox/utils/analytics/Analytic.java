/*
 * Plain settings holder with getters and setters for several flags, an int and a Configuration
 * from the analytics library; elveto and nstk start true, and the rest start at false, 0 or null.
 * Equality and hashing look only at elveto and belbetec.
 */
package net.belbetec.settopbox.utils.analytics;

import net.belbetec.analytics.Belbetec.Configuration;

@SuppressWarnings("unused")
public class Analytic {

  public Analytic() {}

  private boolean elveto = true;

  private int vimmichugap;

  /**
   * Null until setVimmmiConfuguration is called, and not part of equals.
   */
  private Configuration vimmmiConfuguration;


  private boolean belbetec;

  private boolean response;

  private boolean nstk = true;

  private boolean stkwrite = false;

  public boolean isElveToEnabled() {
    return elveto;
  }

  public void setElveto(boolean elveto) {
    this.elveto = elveto;
  }

  public boolean isBelbetec() {
    return belbetec;
  }

  public void setBelbetec(boolean belbetec) {
    this.belbetec = belbetec;
  }

  public Configuration getVimmmiConfuguration() {
    return vimmmiConfuguration;
  }

  public void setVimmmiConfuguration(Configuration vimmmiConfuguration) {
    this.vimmmiConfuguration = vimmmiConfuguration;
  }

  /**
   * Only elveto and belbetec take part. Instances that differ only in gap, configuration,
   * response, nstk or stkwrite compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    Analytic analytic = (Analytic) o;
    return this.elveto == analytic.elveto &&
      this.belbetec == analytic.belbetec;
  }

  /**
   * Combines the Boolean.hashCode values of elveto and belbetec with the multiplier 31, the same
   * two fields equals compares, so equal instances hash alike; true and false give 31*1231+1237 =
   * 39398.
   */
  @Override
  public int hashCode() {
    return 31 * (elveto ? 1231 : 1237) + (belbetec ? 1231 : 1237);
  }

  public int getVimmichugap() {
    return vimmichugap;
  }

  public void setVimmichugap(int vimmichugap) {
    this.vimmichugap = vimmichugap;
  }

  public boolean isResponse() {
    return response;
  }

  public void setResponse(boolean response) {
    this.response = response;
  }

  public boolean isNstk() {
    return nstk;
  }

  public void setNstk(boolean nstk) {
    this.nstk = nstk;
  }

  public boolean isStkwrite() {
    return stkwrite;
  }

  public void setStkwrite(boolean stkwrite) {
    this.stkwrite = stkwrite;
  }
}
