package unnamed;

import com.garrilix.common.bean.ConfigBean;

/**
 * Holds the app config the server sends; until then its defaults.
 */
public class AppConfigManager {
    public static ConfigBean appConfig = new ConfigBean();

    /** The config the app starts with, until one is loaded. */
    private static final ConfigBean DEFAULTS = appConfig;

    /** Whether a loaded config took the place of the defaults. */
    public static boolean isLoaded() {
        return appConfig != DEFAULTS;
    }
}
