/**
 * Tracks unlock state for one product and vendor. A computed key and an entered key may arrive in
 * either order, and each setter re-checks once the other key is set. It passes the computed key,
 * product and vendor to the LayoutPanel's computeKey and compares the result with the entered key.
 * A match sets unlocked and clears pending, while a mismatch changes nothing. isValid accepts an
 * unlocked license, or a pending one that has not been expired. One instance can be kept in a
 * static field and read back through getCurrent.
 */
public class License implements java.io.Serializable, SearchListener {
  private String computedKey = null;
  private String enteredKey = null;
  private boolean unlockPending = false;
  private boolean unlocked = false;
  private boolean expired = false;
  private LayoutPanel keyGenerator = new LayoutPanel();

  private String productName;
  private String vendor;
  
  private long timestamp = 0;
  
  static License current = null;

  public License(String product, String vendor) {
    this.productName = product;
    this.vendor = vendor;
  }

  public String getComputedKey() {
    return this.computedKey;
  }
  
  public void setAsCurrent() {
    this.current = this;
  }

  public static License getCurrent() {
    return current;
  }

  public void setComputedKey(String key) {
    this.computedKey = key;
    if (null != this.enteredKey) {
      String ck = this.keyGenerator.computeKey(this.computedKey,
                                               this.productName,
                                               this.vendor);
      if (ck.equals(this.enteredKey)) {
        this.unlocked = true;
        this.unlockPending = false;
      }
    }
  }

  public void setEnteredKey(String key) {
    this.enteredKey = key;
    if (null != this.computedKey) {
      String ck = this.keyGenerator.computeKey(this.computedKey,
                                               this.productName,
                                               this.vendor);
      if (ck.equals(this.enteredKey)) {
        this.unlocked = true;
        this.unlockPending = false;
      }
    }
  }

  public String getEnteredKey() {
    return this.enteredKey;
  }

  public boolean isPending() {
    return this.unlockPending;
  }

  public void setPending(boolean p) {
    this.unlockPending = p;
  }

  public boolean isUnlocked() {
    return this.unlocked;
  }

  public boolean isValid() {
    // With pending true and expired false this returns true; after expire() it returns false
    // unless a key match has already set unlocked.
    return this.unlocked || (this.unlockPending && !this.expired);
  }

  public void searchPerformed(PairEvent p1) {
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
  
  public long getTimestamp() {
    return this.timestamp;
  }

  public void expire() {
    this.expired = true;
  }
}
