// Stand-in for mortar-architect (unreleased 1.0_dev3.x API): architect.SubScreenService.
package architect;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Screens shown inside another screen's view, registered by name in that screen's scope. Their
 * views get their own scope through {@link MortarFactory#createContext}.
 */
public class SubScreenService {
    public static final String SERVICE_NAME = SubScreenService.class.getName();

    private final Map<String, Screen> screens;

    private SubScreenService(Map<String, Screen> screens) {
        this.screens = screens;
    }

    public static Screen get(Context context, String name) {
        SubScreenService service = (SubScreenService) context.getSystemService(SERVICE_NAME);
        if (service == null) {
            throw new IllegalStateException("No " + SERVICE_NAME + " in this context's scope");
        }
        Screen screen = service.screens.get(name);
        if (screen == null) {
            throw new IllegalArgumentException("No sub screen named " + name);
        }
        return screen;
    }

    public static class Builder {
        private final Map<String, Screen> screens = new HashMap<>();

        public Builder withScreen(String name, Screen screen) {
            screens.put(name, screen);
            return this;
        }

        public SubScreenService build() {
            return new SubScreenService(new HashMap<>(screens));
        }
    }
}
