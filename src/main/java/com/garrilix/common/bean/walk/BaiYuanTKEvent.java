package com.garrilix.common.bean.walk;

/** Asks the home page to pop the hundred-yuan red envelope. */
public class BaiYuanTKEvent {
    public BaiYuanListBean data;
    /**
     * Holds the entry by reference; later changes to it show through the event.
     */
    public BaiYuanTKEvent(BaiYuanListBean data) { this.data = data; }
}
