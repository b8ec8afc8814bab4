package unnamed;

/** The outcome of a request for data: its data and the server code, or a message and code. */
public interface RewardVideoCallback<T> {
    void onError(String msg, int code);

    void onSuccess(T data, int code);
}
