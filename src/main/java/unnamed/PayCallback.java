package unnamed;

/** The outcome of a payment: paid, not paid, or the order could not be paid at all. */
public interface PayCallback {
    void onCommitError(String message, int payType);

    /**
     * Each outcome carries a message and the payment type it concerns.
     */
    void onPaySuccess(String message, int payType);

    void onCommitFailure(String message, int payType);
}
