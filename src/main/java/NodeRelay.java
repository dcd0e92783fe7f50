/**
 * Hands each ResultEvent, unchanged, to the LicenseController2's onLicenseKeyEntered.
 */
class NodeRelay implements NotifyListener {

  final private LicenseController2 target;

  NodeRelay(LicenseController2 target) {
    this.target = target;
  }

  public void notified(ResultEvent p1) {
    this.target.onLicenseKeyEntered(p1);
  }

}
