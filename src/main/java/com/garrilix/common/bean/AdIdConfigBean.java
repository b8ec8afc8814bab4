/*
 * A serializable holder for the server's ad slot ids: one AidList under aid_list, with each slot a
 * String read through its getter. With no setters or constructors, values enter only through
 * field-level deserialization.
 */
package com.garrilix.common.bean;

import java.io.Serializable;

/**
 * The ad slot ids the server configures; kept serialized by AdIdConfig.
 */
public class AdIdConfigBean implements Serializable {
    /**
     * Null when the answer has no list, so check it before reading any id.
     */
    private AidList aid_list;

    public AidList getAid_list() {
        return aid_list;
    }

    /**
     * Must also be Serializable, or serializing the outer bean fails with NotSerializableException
     * once aid_list is set.
     */
    public static class AidList implements Serializable {
        /**
         * Each id stays null when its value is absent.
         */
        private String reward_id;
        private String splash_dd_id;
        private String cqp_hj_id;
        private String cqp_id;
        private String feed_id;
        private String full_screen_id;
        private String splash_id;
        private String xrhl_reward_id;

        public String getReward_id() {
            return reward_id;
        }

        public String getSplash_dd_id() {
            return splash_dd_id;
        }

        public String getCqp_hj_id() {
            return cqp_hj_id;
        }

        public String getCqp_id() {
            return cqp_id;
        }

        public String getFeed_id() {
            return feed_id;
        }

        public String getFull_screen_id() {
            return full_screen_id;
        }

        public String getSplash_id() {
            return splash_id;
        }

        public String getXrhl_reward_id() {
            return xrhl_reward_id;
        }
    }
}
