package remote.transport;

/**
 * One connection to an Android TV's remote service. Its protocol work belongs to issue 5.
 */
public class ClientSession {

    public static class SessionException extends Exception {
        public SessionException(String message) {
            super(message);
        }
    }
}
