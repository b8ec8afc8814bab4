package unnamed

import com.garrilix.common.bean.ConfigBean

/** The app config the server sent ([AppConfigManager.appConfig]), under the name the withdraw dialogs import. */
val mAppConfigBean: ConfigBean
    get() = AppConfigManager.appConfig
