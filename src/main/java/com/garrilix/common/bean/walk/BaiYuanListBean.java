package com.garrilix.common.bean.walk;

/** One entry of the hundred-yuan red envelope activity. */
public class BaiYuanListBean {
    public String id;
    /**
     * The amount stays a string; parse it before arithmetic.
     */
    public String money;
    public String title;
}
