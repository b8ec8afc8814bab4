/*
 * Tests AdIdConfig's ad id getters: default ids while no config is saved, saved ids in their place
 * afterwards, and the saved ids surviving a fresh load of the class. It also covers the test mode
 * set through AppConfigManager.appConfig. The @After hook clears the saved config and resets
 * appConfig so no test sees another's. freshAdIdConfig defines AdIdConfig again in a child class
 * loader, so its static initializer runs again and reads the stored config.
 */
package unnamed

import com.garrilix.common.bean.AdIdConfigBean
import com.garrilix.common.bean.ConfigBean
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdIdConfigTest {

    @After
    fun clear() {
        AdIdConfig.saveConfig(null)
        AppConfigManager.appConfig = ConfigBean()
    }

    /** AdIdConfig loaded afresh, as on the next start of the app, so its static block runs again. */
    private fun freshAdIdConfig(): Class<*> {
        // The loader delegates every class except AdIdConfig to the parent. For AdIdConfig it
        // reads the bytes from the parent's resources and defines the class itself.
        // findLoadedClass returns that copy on a repeat request, since defining the same name
        // twice in one loader fails.
        val parent = AdIdConfig::class.java.classLoader!!
        return object : ClassLoader(parent) {
            override fun loadClass(name: String, resolve: Boolean): Class<*> {
                if (name != AdIdConfig::class.java.name) return super.loadClass(name, resolve)
                return findLoadedClass(name) ?: parent.getResourceAsStream("unnamed/AdIdConfig.class")!!
                    .use { it.readBytes() }.let { defineClass(name, it, 0, it.size) }
            }
        }.loadClass(AdIdConfig::class.java.name)
    }

    @Test
    fun fixedIdsUntilAConfigIsSavedAndTheSavedConfigSurvivesARestart() {
        AdIdConfig.saveConfig(null)
        assertEquals("102506918", AdIdConfig.getRewardId())
        assertEquals("102506920", AdIdConfig.getSplashId())
        assertEquals("102506920", AdIdConfig.getSplashAdId())
        assertEquals("102506918", AdIdConfig.getXrhlRewardId())
        // isRewardIdEmpty is true while nothing is saved, even though getRewardId returns a
        // default id.
        assertTrue(AdIdConfig.isRewardIdEmpty())

        val config = Gson().fromJson(
            "{\"aid_list\":{\"reward_id\":\"r1\",\"splash_id\":\"s1\",\"feed_id\":\"\",\"xrhl_reward_id\":\"x1\"}}",
            AdIdConfigBean::class.java
        )
        AdIdConfig.saveConfig(config)
        assertEquals("r1", AdIdConfig.getRewardId())
        assertEquals("s1", AdIdConfig.getSplashAdId())
        assertEquals("x1", AdIdConfig.getXrhlRewardId())
        assertEquals("102507116", AdIdConfig.getFeedId())
        assertFalse(AdIdConfig.isRewardIdEmpty())

        val reloaded = freshAdIdConfig()
        // The reloaded class is a different Class object, so its getters are reached by
        // reflection; invoke(null) needs them to be static.
        assertEquals("r1", reloaded.getMethod("getRewardId").invoke(null))
        assertEquals("s1", reloaded.getMethod("getSplashId").invoke(null))
    }

    @Test
    fun testModeGivesTheTestIdsExceptForInterstitialAndFullScreen() {
        AdIdConfig.saveConfig(Gson().fromJson("{\"aid_list\":{\"reward_id\":\"r1\"}}", AdIdConfigBean::class.java))
        AppConfigManager.appConfig = Gson().fromJson("{\"useTestAd\":true}", ConfigBean::class.java)
        // With useTestAd on, the test ids take the place of the saved r1, while getCqpHjId and
        // getFullScreenId keep their default ids.
        assertEquals("", AdIdConfig.getRewardId())
        assertEquals("", AdIdConfig.getSplashDdAdId())
        assertEquals("102506919", AdIdConfig.getCqpHjId())
        assertEquals("102506640", AdIdConfig.getFullScreenId())
    }
}
