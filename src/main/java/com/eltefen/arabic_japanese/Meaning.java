/*
 * Shows one dictionary entry. The word arrives as the "getPos" intent extra, and its row is read
 * through DbHelper. The screen displays the word, its meaning and a favourite icon, with buttons
 * to speak, copy, rate and share. The DbHelper is opened in onCreate and stays open until
 * onDestroy, because the favourite toggle writes through it later. The TextToSpeech engine is
 * created in onCreate, stopped in onPause and shut down in onDestroy. Favourite state lives both
 * in the database and in the wordmeaning object, and each toggle updates the two together.
 */
package com.eltefen.arabic_japanese;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class Meaning extends Activity {

    /**
     * Opened in onCreate and closed only in onDestroy, so every favourite tap in between can write
     * through it.
     */
    private DbHelper dbHelper;
    ImageView imgFavourite, wordaudio, audiomean,copy,rate,share,like;
    TextView word, meaning;
    String wordpass;
    /**
     * Row for the displayed word; its isFav value picks the icon and decides which way the next
     * tap toggles.
     */
    TranslateDataType wordmeaning;
    /**
     * Created in onCreate, but the speech language is set later in the engine's init callback, not
     * at construction.
     */
    TextToSpeech speakword;
   String message="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meaning);
        message= "Arabic To Japanese Dictionary is a very good App to learn. \r\n" +
                "\r\n" +
                "I am using this awesome app from many days and its too great and easy to use.\n\nYou can download this App from Play Store."
                +"\n\n"+"https://play.google.com/store/apps/details?id="+getPackageName();

        AdView adview=findViewById(R.id.adview);
        // The banner view must already be inflated; displayBanner reveals it only once an ad has
        // loaded.
        displayBanner(adview);

        word = findViewById(R.id.word);
        meaning = findViewById(R.id.meaning);
        wordaudio = findViewById(R.id.imageView);
        imgFavourite = findViewById(R.id.imgFavourite);
        audiomean = findViewById(R.id.imageViewmean);
        rate = findViewById(R.id.rateus);
        share = findViewById(R.id.shareapp);
        like = findViewById(R.id.likeus);
        copy = findViewById(R.id.copy);
        // Initialisation is asynchronous: the engine reports its status later through onInit.
        speakword = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Any status other than ERROR counts as ready, and only then is US English chosen
                // as the speech language.
                if (status != TextToSpeech.ERROR) {
                    speakword.setLanguage(Locale.US);
                }
            }
        });


        // The caller passes the word text itself under the key "getPos"; it is both shown and used
        // as the lookup key.
        wordpass = getIntent().getStringExtra("getPos");
        word.setText(wordpass);


        dbHelper = new DbHelper(getApplicationContext());
        dbHelper.opendb();
         // The lookup must return a row, because its meaning is read on the next line.
         wordmeaning = dbHelper.getmeaning(wordpass);
        meaning.setText(wordmeaning.getMeaning());

        // Zero means not a favourite; any other value shows the filled heart.
        if (wordmeaning.getIsFav() == 0) {
            imgFavourite.setImageResource(R.drawable.ic_baseline_favorite_border_24);
        } else {
            imgFavourite.setImageResource(R.drawable.ic_baseline_favorite_24);
        }


        imgFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the database first, then mirrors the new flag in wordmeaning, so the next
                // tap toggles from the current state rather than the value read at startup.
                if (wordmeaning.getIsFav() == 0){
                    dbHelper.setFav(wordmeaning.getWord(),1);
                    wordmeaning.setIsFav(1);
                    imgFavourite.setImageResource(R.drawable.ic_baseline_favorite_24);
                }else{
                    dbHelper.setFav(wordmeaning.getWord(),0);
                    wordmeaning.setIsFav(0);
                    imgFavourite.setImageResource(R.drawable.ic_baseline_favorite_border_24);
                }
            }
        });

        wordaudio.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // QUEUE_FLUSH drops any speech still playing, so repeated taps restart the word
                // instead of queueing it.
                speakword.speak(wordpass, TextToSpeech.QUEUE_FLUSH, null);

            }
        });
        audiomean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the meaning text from the row, using the same engine and flush mode as
                // the word button.
                speakword.speak(wordmeaning.getMeaning(), TextToSpeech.QUEUE_FLUSH, null);

            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: scheme opens the store app; when no activity handles it,
                    // startActivity throws ActivityNotFoundException and the web store page opens
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    // A chooser lets the user pick which app receives the plain-text
                    // recommendation with the store link.
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies only the meaning, not the word, as plain text; "label" is the clip's
                // description.
                ClipData clip = ClipData.newPlainText("label", wordmeaning.getMeaning());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(),"Copied",Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Requests an ad for the given banner and makes the view visible when onAdLoaded fires; until
     * then the view keeps the visibility the layout gave it.
     */
    public void displayBanner(AdView adView) {
// Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();

         // Start loading the ad in the background.
        adView.loadAd(adRequest);
  adView.setAdListener(new AdListener(){
      @Override
      public void onAdLoaded() {
          adView.setVisibility(View.VISIBLE);
          super.onAdLoaded();
      }

  });

    }
    @Override
    public void onPause() {
        // Stops any speech whenever the screen leaves the foreground; the engine is kept for when
        // it comes back and released in onDestroy.
        if (speakword != null) {
            speakword.stop();
        }
        super.onPause();
    }
    // Called before the activity is destroyed
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the speech engine and then the database that onCreate opened; neither is used
        // after this point.
        speakword.shutdown();
        dbHelper.closedb();
    }

}
