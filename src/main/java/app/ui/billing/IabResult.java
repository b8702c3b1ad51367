package app.ui.billing;

/**
 * The outcome of a billing operation: 0 for success, the store's own codes above 0 and the local
 * ones from -1001 down.
 */
public class IabResult {
    public final int response;
    public final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    @Override
    public String toString() {
        return message + " (response: " + IabHelper.getResponseDesc(response) + ")";
    }
}
