// Stand-in for mortar-architect commons (unreleased 1.0_dev3.x API): architect.commons.Architected.
package architect.commons;

import architect.Navigator;
import architect.Screen;

/**
 * What an activity gives ActivityArchitector: its navigator, and the services of its scope.
 */
public interface Architected extends Screen {
    Navigator createNavigator();
}
