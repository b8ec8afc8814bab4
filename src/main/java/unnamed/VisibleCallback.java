package unnamed;

/** Told how an Alipay account binding started by {@link CashPresenter} ended. */
public interface VisibleCallback {
    void onAlipayBindSuccess();

    /**
     * msg is the failure message; a success carries none.
     */
    void onAlipayBindFailed(String msg);
}
