package deeplink.sdk.referral;

/** Stand-in for the deep-link SDK's error: a message. */
public class DeepLinkError {

    private final String message;

    public DeepLinkError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
