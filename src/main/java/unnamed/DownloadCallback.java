package unnamed;

/** The end of a download, on the main thread. */
public interface DownloadCallback {
    void onError();

    void onSuccess();
}
