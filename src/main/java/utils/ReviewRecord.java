package utils;

/**
 * A review as stored in the database: its text, the push token of the phone and the rate.
 */
public class ReviewRecord {
    public String review;
    public String token;
    /**
     * Public, mutable fields; the rate is held as text.
     */
    public String rate;

    public ReviewRecord(String review, String token, String rate) {
        this.review = review;
        this.token = token;
        this.rate = rate;
    }
}
