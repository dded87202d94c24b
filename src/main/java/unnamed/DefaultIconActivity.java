package unnamed;

import gartelor.pin.pattern.screen.splashexit.activity.GarteLorMainActivity;

/**
 * Names the "Default" launcher entry: the manifest's activity-alias of this name opens the splash.
 * The fake icon screen enables one alias and disables the others.
 */
public class DefaultIconActivity extends GarteLorMainActivity {
}
