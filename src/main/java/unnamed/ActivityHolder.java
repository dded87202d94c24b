package unnamed;

/**
 * What the splash publishes in AppCompactActivity.activityHolder: a GarteLorMainActivity.ActivityHolderImpl
 * holding the splash itself.
 */
public interface ActivityHolder {
}
