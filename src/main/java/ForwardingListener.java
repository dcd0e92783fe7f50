/**
 * Relays each ValueEvent to the ProfilerFrame given at construction, through fireProfileItem.
 */
class ForwardingListener implements ProfileEventListener {
  private final ProfilerFrame target;

  ForwardingListener(ProfilerFrame owner) {
    target = owner;
  }

  public void onProfileItem(ValueEvent e) {
    target.fireProfileItem(e);
  }
}
