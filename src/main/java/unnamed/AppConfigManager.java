package unnamed;

import com.garrilix.common.bean.ConfigBean;

/**
 * Holds the app config the server sends; until then its defaults.
 */
public class AppConfigManager {
    public static ConfigBean appConfig = new ConfigBean();
    /**
     * isLoaded compares identity, so it is true once appConfig holds any other object.
     */
    private static final ConfigBean DEFAULTS = appConfig;
    public static boolean isLoaded() {
        return appConfig != DEFAULTS;
    }
}
