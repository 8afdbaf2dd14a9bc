package in.lanrerio.s9musicplayer.billing;

/*
 * Part of the stand-in for the app-store billing service (not rebuilt here, see BillingHelper).
 */
/** The outcome of a billing operation: a response code and a message. */
public final class BillingResult {

    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    private final int response;
    private final String message;

    BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (response " + response + ")";
    }
}
