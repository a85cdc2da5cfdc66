package app.review;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Holds the Play in-app review manager and the review info it hands out; screens launch the review
 * flow only once reviewInfo is set.
 */
public class ReviewHelper {

    public static ReviewManager reviewManager;
    public static ReviewInfo reviewInfo;
    public static int useCount;

    /**
     * Asks for review info once per process; a failed request leaves reviewInfo null.
     */
    public static void init(Activity activity) {
        // Only the first call makes a request. If it fails, later calls do not retry and
        // reviewInfo stays null for the rest of the process.
        if (reviewManager != null) {
            return;
        }
        reviewManager = ReviewManagerFactory.create(activity.getApplicationContext());
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }
        });
    }

    public static void recordUse() {
        // Kept in memory only, so it restarts at zero with each process.
        useCount++;
    }
}
