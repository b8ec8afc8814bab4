/*
 * Resolves the ad placement IDs the app asks for, preferring values from a server-supplied
 * AdIdConfigBean and falling back to fixed IDs. The static block restores that bean from shared
 * preferences once, when the class is first loaded, by Base64-decoding the stored string and
 * Java-deserializing it. saveConfig later replaces it in memory and writes it back the same way
 * under the same key. Several getters first check AppConfigManager.appConfig.isUseTestAd() and,
 * when it is on, return the matching test getter instead of reading the cache.
 */
package unnamed;

import android.text.TextUtils;

import com.garrilix.common.bean.AdIdConfigBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

public class AdIdConfig {

    static {
        // Any failure here, such as bad Base64 or a class that cannot be read back, is only
        // printed, which leaves cachedConfig null so the lookups use their built-in IDs.
        try {
            // An empty default means nothing has been saved yet, so decoding is skipped.
            String dataString = SpHelper.getString("AD_CACHE_CONFIG", "");
            if (!TextUtils.isEmpty(dataString)) {
                byte[] base64Bytes = Base64.getDecoder().decode(dataString);
                ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(base64Bytes));
                // This assignment sits textually before the field declaration. Because
                // cachedConfig has no initializer, nothing resets it afterwards; adding an
                // initializer to the declaration would wipe the restored value.
                cachedConfig = (AdIdConfigBean) objectInputStream.readObject();
                objectInputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String appToken = "YOUR_APP_TOKEN";
    public static int splashTypeCode = 402623;
    public static int rewardTypeCode = 402621;
    public static int feedTypeCode = 402622;
    /**
     * In-memory copy shared by the getters; it stays null until it is loaded or saved, so every
     * lookup checks it and its aid list for null before reading a field.
     */
    private static AdIdConfigBean cachedConfig;
    public static void saveConfig(AdIdConfigBean config) {
        // The in-memory copy is set before persisting. If serialization fails, the new config
        // still applies for this process, but the stored string is left as it was. A null config
        // is stored as a serialized null, which the next load reads back as null.
        cachedConfig = config;
        try {
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(arrayOutputStream);
            objectOutputStream.writeObject(cachedConfig);
            String encoded = Base64.getEncoder().encodeToString(arrayOutputStream.toByteArray());
            SpHelper.putString("AD_CACHE_CONFIG", encoded);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 激励视频广告ID
    public static String getRewardId() {
        // Outside test mode the condition reduces to this: the cache and its aid list are non-null
        // and reward_id is non-empty. For example, a cached reward_id of "" or null makes the
        // getter return the built-in fallback ID.
        return AppConfigManager.appConfig.isUseTestAd()
                ? getTestRewardId()
                : (cachedConfig != null && cachedConfig.getAid_list() != null) && (cachedConfig == null || cachedConfig.getAid_list() == null || !TextUtils.isEmpty(cachedConfig.getAid_list().getReward_id()))
                ? cachedConfig.getAid_list().getReward_id() : "102506918";
    }

    public static String getSplashDdId() {
        return AppConfigManager.appConfig.isUseTestAd()
                ? getTestSplashDdId()
                : (cachedConfig != null && cachedConfig.getAid_list() != null) && (cachedConfig == null || cachedConfig.getAid_list() == null || !TextUtils.isEmpty(cachedConfig.getAid_list().getSplash_dd_id()))
                ? cachedConfig.getAid_list().getSplash_dd_id() : "888609004";
    }

    // 插屏广告ID
    public static String getCqpHjId() {
        // Unlike getCqpId, this ignores test mode and only reads the cache or its fallback, which
        // is the same fallback as getCqpId.
        return (cachedConfig != null && cachedConfig.getAid_list() != null) && (cachedConfig == null || cachedConfig.getAid_list() == null || !TextUtils.isEmpty(cachedConfig.getAid_list().getCqp_hj_id()))
                ? cachedConfig.getAid_list().getCqp_hj_id() : "102506919";
    }

    public static String getCqpId() {
        return AppConfigManager.appConfig.isUseTestAd()
                ? getTestCqpId()
                : (cachedConfig != null && cachedConfig.getAid_list() != null) && (cachedConfig == null || cachedConfig.getAid_list() == null || !TextUtils.isEmpty(cachedConfig.getAid_list().getCqp_id()))
                ? cachedConfig.getAid_list().getCqp_id() : "102506919";
    }

    // 信息流广告ID
    public static String getFeedId() {
        return AppConfigManager.appConfig.isUseTestAd()
                ? getTestFeedId()
                : (cachedConfig != null && cachedConfig.getAid_list() != null) && (cachedConfig == null || cachedConfig.getAid_list() == null || !TextUtils.isEmpty(cachedConfig.getAid_list().getFeed_id()))
                ? cachedConfig.getAid_list().getFeed_id() : "102507116";
    }

    // 全屏视频广告ID
    public static String getFullScreenId() {
        // Also ignores test mode, so test builds still get the cached or fallback full-screen ID.
        return (cachedConfig != null && cachedConfig.getAid_list() != null) && (cachedConfig == null || cachedConfig.getAid_list() == null || !TextUtils.isEmpty(cachedConfig.getAid_list().getFull_screen_id()))
                ? cachedConfig.getAid_list().getFull_screen_id() : "102506640";
    }

    // 开屏广告ID
    public static String getSplashId() {
        return AppConfigManager.appConfig.isUseTestAd()
                ? getTestSplashId()
                : (cachedConfig != null && cachedConfig.getAid_list() != null) && (cachedConfig == null || cachedConfig.getAid_list() == null || !TextUtils.isEmpty(cachedConfig.getAid_list().getSplash_id()))
                ? cachedConfig.getAid_list().getSplash_id() : "102506920";
    }

    // 默认信息流广告ID（备用）
    public static String getDefaultFeedId() {
        // Delegates to getFeedId, so it follows test mode the same way.
        return getFeedId();
    }

    public static String getAppId() {
        return "YOUR_APP_ID";
    }

    public static String getTestAdId() {
        // Outside test mode this returns an empty string; in test mode it returns
        // getTestEmptyId().
        return AppConfigManager.appConfig.isUseTestAd() ? getTestEmptyId() : "";
    }

    public static String getSplashDdAdId() {
        if (AppConfigManager.appConfig.isUseTestAd()) {
            return getTestSplashDdId();
        }
        // Gives the same result as getSplashDdId for the same state, written as an early return.
        return (cachedConfig != null && cachedConfig.getAid_list() != null)
                && (cachedConfig == null || cachedConfig.getAid_list() == null || !TextUtils.isEmpty(cachedConfig.getAid_list().getSplash_dd_id()))
                ? cachedConfig.getAid_list().getSplash_dd_id() : "888609004";
    }

    public static boolean isRewardIdEmpty() {
        // True exactly when getRewardId, outside test mode, would return its fallback.
        return cachedConfig == null
                || cachedConfig.getAid_list() == null
                || TextUtils.isEmpty(cachedConfig.getAid_list().getReward_id());
    }

    public static String getXrhlRewardId() {
        // When the cache, its aid list or xrhl_reward_id is missing or empty, this defers to
        // getRewardId, which may itself fall back; otherwise it returns the cached xrhl_reward_id.
        return AppConfigManager.appConfig.isUseTestAd()
                ? getTestRewardId()
                : (cachedConfig == null || cachedConfig.getAid_list() == null)
                || (cachedConfig != null && cachedConfig.getAid_list() != null && TextUtils.isEmpty(cachedConfig.getAid_list().getXrhl_reward_id()))
                ? getRewardId() : cachedConfig.getAid_list().getXrhl_reward_id();
    }

    public static String getSplashAdId() {
        // This is the inverted form of getSplashId's condition, so both return the same ID for the
        // same state.
        return AppConfigManager.appConfig.isUseTestAd()
                ? getTestSplashId()
                : (cachedConfig == null || cachedConfig.getAid_list() == null)
                || (cachedConfig != null && cachedConfig.getAid_list() != null && TextUtils.isEmpty(cachedConfig.getAid_list().getSplash_id()))
                ? "102506920" : cachedConfig.getAid_list().getSplash_id();
    }



    // 是否老用户
    public static boolean isOldUser() {
        // Returns false when the key was never written.
        boolean isOld = SpHelper.getBoolean("KEY_IS_OLD_USER", false);
        Logger.d("AdCodeIdUtils", "AdCodeUtils isOldUser = " + isOld);
        return isOld;
    }

    // ================================ TEST AD ID ================================

    public static String getTestEmptyId() {
        // The test getters below return empty strings, so in test mode the getters that use them
        // return those instead of cached or fallback IDs.
        return "";
    }

    public static String getTestSplashDdId() {
        return "";
    }

    // 开屏广告ID
    public static String getTestSplashId() {
        return "";
    }

    // 激励视频广告ID
    public static String getTestRewardId() {
        return "";
    }

    public static String getTestCqpId() {
        return "";
    }

    // 信息流广告ID
    public static String getTestFeedId() {
        return "";
    }

}
