/*
 * Collects a star rating and sends the user to one of three panels inside a single layout: one or
 * two stars show a checkbox feedback form, three stars show a free-text review panel that writes
 * to Firebase Realtime Database, and four or five stars show rate and share buttons. onCreate
 * inflates the layout, finds the three panel containers and the five star views, and starts an FCM
 * token fetch. Each star click repaints the star backgrounds and then calls one panel method. The
 * panel methods use the container fields and rateShareHelper set in onCreate. The review panel
 * reads back the token that fetchFcmToken stores.
 */
package cysalin.tvremote.westinghouse.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import cysalin.tvremote.westinghouse.R;
import utils.RateShareHelper;
import utils.ReviewRecord;
import utils.TokenStore;

public class OneScreenActivity extends AppCompatActivity {

    /**
     * Created in onCreate before any star listener is installed; the review panel uses it for the
     * device id and the rate panel for its two buttons.
     */
    RateShareHelper rateShareHelper;

    CheckBox firstOption,
            secondOption,
            thirdOption,
            fourthOption;

    EditText firstOptionInput,
            thirdOptionInput,
            otherOptionInput;


    TextView thirdOptionLabel;

    LinearLayout firstLayout,
            thirdLayout,
            fourthLayout;

    EditText reviewInput;

    Button submitButton,
            submitReviewButton,
            infoButton;

    /**
     * Each choice holds "no_check" after resetChoices, or a checkbox label once submit finds that
     * box checked; the three text fields hold what was typed in the matching inputs.
     */
    String firstChoice,
            secondChoice,
            thirdChoice,
            fourthChoice,
            firstOptionText,
            thirdOptionText,
            otherOptionText;

    /**
     * Filled stars use the star_fill background and empty stars use star_rating_system; the star
     * click handlers set all five on every click.
     */
    ImageView starFirst,
            starSecond,
            starThird,
            starFourth,
            starFifth;

    /**
     * Runs on every one- or two-star click. It looks up its widgets and sets their listeners again
     * each time, and each setter replaces the previous listener. Resetting the choices first stops
     * a label captured on an earlier submit from carrying over.
     */
    private void showOptionsScreen() {
        //for showing options
        firstLayout.setVisibility(View.VISIBLE);
        thirdLayout.setVisibility(View.GONE);
        fourthLayout.setVisibility(View.GONE);
        resetChoices();

        //initializing remaining components
        submitButton = findViewById(R.id.btnSubmit);
        firstOptionInput = findViewById(R.id.edittext_checkbox1);
        infoButton = findViewById(R.id.button_requirement_checkbox2);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OneScreenActivity.this, Info_help.class);
                startActivity(intent);
            }
        });
        thirdOptionLabel = findViewById(R.id.text_checkbox3);
        thirdOptionInput = findViewById(R.id.edittext_checkbox3);
        otherOptionInput = findViewById(R.id.edittext_other);


        //initialize components
        firstOption = findViewById(R.id.checkBox1);
        // Each checkbox shows its companion view when checked and sets it to GONE when unchecked,
        // so hidden inputs take up no layout space.
        firstOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                firstOptionInput.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        secondOption = findViewById(R.id.checkBox2);
        secondOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                infoButton.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        thirdOption = findViewById(R.id.checkBox3);
        thirdOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                thirdOptionLabel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        fourthOption = findViewById(R.id.checkBox4);
        fourthOption.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                otherOptionInput.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // Only checked boxes copy their label and typed text into the fields. Unchecked ones keep
        // their earlier values, which for the choice strings is "no_check" after the reset.
        // Example: box one checked with "abc" typed gives firstChoice the box label and
        // firstOptionText "abc", while thirdChoice stays "no_check". The toast is shown whichever
        // boxes are checked.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseReference databaseReference;
                databaseReference = FirebaseDatabase.getInstance().getReference("Remote/Reviews_1_2");

                if (firstOption.isChecked()) {
                    firstChoice = firstOption.getText().toString();
                    firstOptionText = firstOptionInput.getText().toString();
                }
                if (thirdOption.isChecked()) {
                    thirdChoice = thirdOption.getText().toString();
                    thirdOptionText = thirdOptionInput.getText().toString();
                }
                if (fourthOption.isChecked()) {
                    otherOptionText = otherOptionInput.getText().toString();
                }

                Toast.makeText(OneScreenActivity.this, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows only the review panel, then wires its submit button to store the typed text with the
     * token and a fixed rate.
     */
    private void showReviewScreen() {
        //for wanting reviews
        firstLayout.setVisibility(View.GONE);
        fourthLayout.setVisibility(View.GONE);
        thirdLayout.setVisibility(View.VISIBLE);

        submitReviewButton = findViewById(R.id.btnSubmit_3);
        reviewInput = findViewById(R.id.edittext_review_3);

        submitReviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Device;
                String Token;
                String Rate;

                // Reviews from this panel go under "Remote/Reviews_3", with one child node for
                // each device id.
                DatabaseReference dr = FirebaseDatabase.getInstance().getReference("Remote/Reviews_3");
                // Sends whatever token TokenStore holds when the button is pressed, which may not
                // yet be the one requested by fetchFcmToken if that request is still pending.
                Token = TokenStore.getInstance(OneScreenActivity.this).getToken();

                Device = rateShareHelper.getDeviceId();
                // Only star three leads here, so every review sent from this screen is stored with
                // a rate of "3".
                Rate = String.valueOf(3);
                // reviewInput was just set by findViewById, so the write is skipped only when the
                // layout lacks that view. Empty text is still written as an empty review.
                if (reviewInput != null) {
                    ReviewRecord review = new ReviewRecord(reviewInput.getText().toString(), Token, Rate);
                    // each device keeps a single review entry under its id
                    dr.child(Device).setValue(review).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                            // Runs after the write completes, so the toast reflects the real
                            // outcome of the database call.
                            if (task.isSuccessful()) {
                                Toast.makeText(OneScreenActivity.this, "Successfully reviewd", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(OneScreenActivity.this, "Sorry, there seems to be some issue. Please try again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows only the rate panel and wires its two buttons to rateShareHelper. rateApp receives
     * this activity, while shareApp takes no argument.
     */
    private void showRateScreen() {
        //for wanting review from google play store
        firstLayout.setVisibility(View.GONE);
        thirdLayout.setVisibility(View.GONE);
        fourthLayout.setVisibility(View.VISIBLE);
        Button rateUs = findViewById(R.id.btnRateUS);
        Button share = findViewById(R.id.btnShare);

        rateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateShareHelper.rateApp(OneScreenActivity.this);

            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateShareHelper.shareApp();

            }
        });
    }

    /**
     * Sets all four choice strings to the "no_check" marker. The typed-text fields are left
     * unchanged.
     */
    public void resetChoices() {
        firstChoice = "no_check";
        secondChoice = "no_check";
        thirdChoice = "no_check";
        fourthChoice = "no_check";
    }

    /**
     * Logs the stored token and, when it is too short, requests one from FirebaseMessaging. The
     * request is asynchronous, so this method returns before any new token is saved. Example: a
     * stored value of 10 characters triggers a request, while one of 150 characters does not.
     */
    public void fetchFcmToken() {
        Log.d("MyFirebaseIIDService", "Fcm_toakn " + TokenStore.getInstance(this).getToken());
        // a stored token this short is treated as missing
        if (TokenStore.getInstance(this).getToken().length() < 15) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    // On failure the stored value is left unchanged, so the next onCreate checks
                    // its length and requests a token again.
                    if (!task.isSuccessful()) {
                        Log.w("Token", "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    String token = task.getResult();
                    TokenStore.getInstance(OneScreenActivity.this).saveToken(token);
                }
            });
        }
    }



    /**
     * The three panel containers and rateShareHelper must be set before the star listeners can
     * fire, because every panel method uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_screen);

        rateShareHelper = new RateShareHelper(this);

        firstLayout = findViewById(R.id.layout_first_second);
        thirdLayout = findViewById(R.id.layout_third);
        fourthLayout = findViewById(R.id.layout_forth);
        fetchFcmToken();

        starFirst = findViewById(R.id.btnStarFirst);
        starSecond = findViewById(R.id.btnStarSecond);
        starThird = findViewById(R.id.btnStarThird);
        starFourth = findViewById(R.id.btnStarFourth);
        starFifth = findViewById(R.id.btnStarFifth);

        // Each star n fills stars 1 to n and clears the rest before opening a panel. Example: star
        // two fills the first two, leaves three to five empty, and opens the feedback form.
        starFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starFirst.setBackgroundResource(R.drawable.star_fill);
                starSecond.setBackgroundResource(R.drawable.star_rating_system);
                starThird.setBackgroundResource(R.drawable.star_rating_system);
                starFourth.setBackgroundResource(R.drawable.star_rating_system);
                starFifth.setBackgroundResource(R.drawable.star_rating_system);

                showOptionsScreen();
            }
        });

        starSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starFirst.setBackgroundResource(R.drawable.star_fill);
                starSecond.setBackgroundResource(R.drawable.star_fill);
                starThird.setBackgroundResource(R.drawable.star_rating_system);
                starFourth.setBackgroundResource(R.drawable.star_rating_system);
                starFifth.setBackgroundResource(R.drawable.star_rating_system);

                showOptionsScreen();
            }
        });

        // Star three is the only one that opens the review panel, which matches the fixed rate
        // stored there.
        starThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starFirst.setBackgroundResource(R.drawable.star_fill);
                starSecond.setBackgroundResource(R.drawable.star_fill);
                starThird.setBackgroundResource(R.drawable.star_fill);
                starFourth.setBackgroundResource(R.drawable.star_rating_system);
                starFifth.setBackgroundResource(R.drawable.star_rating_system);

                showReviewScreen();
            }
        });

        starFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starFirst.setBackgroundResource(R.drawable.star_fill);
                starSecond.setBackgroundResource(R.drawable.star_fill);
                starThird.setBackgroundResource(R.drawable.star_fill);
                starFourth.setBackgroundResource(R.drawable.star_fill);
                starFifth.setBackgroundResource(R.drawable.star_rating_system);

                showRateScreen();
            }
        });

        // Star five fills all stars and opens the same rate panel as star four.
        starFifth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starFirst.setBackgroundResource(R.drawable.star_fill);
                starSecond.setBackgroundResource(R.drawable.star_fill);
                starThird.setBackgroundResource(R.drawable.star_fill);
                starFourth.setBackgroundResource(R.drawable.star_fill);
                starFifth.setBackgroundResource(R.drawable.star_fill);

                showRateScreen();
            }
        });
    }

}
