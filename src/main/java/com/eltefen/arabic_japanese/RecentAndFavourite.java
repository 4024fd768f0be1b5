/*
 * Lists dictionary words loaded once from DbHelper: all words, favourites or recent words,
 * depending on the "type" extra. Users can search by prefix, toggle a favourite on each row and
 * tap a row to open it in Meaning. Two lists share the same row objects: listFromDbAll keeps the
 * full load, and listFromDb holds the filtered subset the adapter displays. Each row tap advances
 * the static MainActivity.count. When the count reaches a multiple of three, an interstitial is
 * shown, if one is loaded, before the meaning screen opens; after each opening a new interstitial
 * is requested.
 */
package com.eltefen.arabic_japanese;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public class RecentAndFavourite extends AppCompatActivity {
    private MyListAdapter adapter;
    private DbHelper dbHelper;
    ArrayList<String> FormData;
    SearchView search;
    SearchInternet inter;
    InterstitialAd mInterstitialAd;
    int firstad = 0;
    String type;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // "type" is null only on MainActivity, which lists every word. "fav" in any case selects
        // favourites; any other value selects recent words.
        type = getIntent().getStringExtra("type");
        // The favourite-list and recent-list variants hide the favourite and recent buttons of the
        // shared layout; only the all-words screen keeps them.
        if (type != null) {
            ImageView imgFavourite = findViewById(R.id.imgFavourite);
            imgFavourite.setVisibility(View.GONE);

            ImageView imgRecent = findViewById(R.id.imgRecent);
            imgRecent.setVisibility(View.GONE);
        }

        message= "Arabic To Japanese Dictionary is a very good App to learn. \r\n" +
                "\r\n" +
                "I am using this awesome app from many days and its too great and easy to use.\n\nYou can download this App from Play Store."
                +"\n\n"+"https://play.google.com/store/apps/details?id="+getPackageName();

        // Loaded up front so an ad may be ready when the tap counter reaches a multiple of three.
        requestNewInterstitial();
        inter = new SearchInternet(getApplicationContext());

        AdView adview=findViewById(R.id.adview);
        displayBanner(adview);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        rvHistoryOrFavourite = findViewById(R.id.rvHistoryOrFavourite);

        searchView = findViewById(R.id.searchView);
        // The watcher is registered before the lists and adapter are set up, which relies on no
        // text change arriving while onCreate is still running.
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text restores a fresh copy of the full list instead of reusing
                // listFromDbAll itself, so later filtering never alters the master list.
                if (s.toString().equalsIgnoreCase("")) {
                    listFromDb = new ArrayList<>();
                    listFromDb.addAll(listFromDbAll);
                } else {
                    listFromDb = new ArrayList<>();
                    listFromDb.clear();
                    for (TranslateDataType translateData : listFromDbAll
                    ) {
                        String word = translateData.getWord();
                        // Case-insensitive prefix match: "ab" keeps "Abacus" but not "cab".
                        if (word.toLowerCase().startsWith(s.toString().toLowerCase()))
                            listFromDb.add(translateData);
                    }
                }
                // The adapter reads listFromDb directly, so a full refresh is needed after the
                // list is replaced.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });



        dbHelper = new DbHelper(getApplicationContext());
        dbHelper.opendb();
        // Each branch loads the rows for its screen and copies the same row objects into
        // listFromDbAll as the unfiltered source for search.
        if (type == null) {
            listFromDb = dbHelper.getAll();
            listFromDbAll.addAll(listFromDb);
        } else if (type.equalsIgnoreCase("fav")) {
            listFromDb = dbHelper.getFav();
            listFromDbAll.addAll(listFromDb);
            ((TextView) findViewById(R.id.toolbar)).setText("Favourite List");
        } else {
            listFromDb = dbHelper.getRecent();
            listFromDbAll.addAll(listFromDb);
            ((TextView) findViewById(R.id.toolbar)).setText("Recent List");
        }
        dbHelper.closedb();

        adapter = new MyListAdapter();

        // recylerview
        rvHistoryOrFavourite.setHasFixedSize(true);
        // Vertical linear layout, one row per entry in listFromDb.
        rvHistoryOrFavourite.setLayoutManager(new LinearLayoutManager(this));
        rvHistoryOrFavourite.setAdapter(adapter);
    }
    EditText searchView;
    Filter filter;
    String message="";
    /**
     * Unlike the banner in Meaning, this request names no test device; the banner becomes visible
     * only once onAdLoaded fires.
     */
    public void displayBanner(AdView adView) {
// Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder()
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

    /**
     * Replaces the field with a new ad object on every call, so only the most recent request can
     * be shown. The ad unit id comes from the fullSCreen string resource.
     */
    public void requestNewInterstitial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullSCreen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows an ad only if it has finished loading; when none is ready it does nothing and starts
     * no new load.
     */
    public void showAds() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    RecyclerView rvHistoryOrFavourite;
    /**
     * The filtered rows the adapter binds; replaced by a new list on each search change.
     */
    List<TranslateDataType> listFromDb = new ArrayList<>();
    /**
     * The full result of the load in onCreate; filtering reads from it and never writes to it.
     */
    List<TranslateDataType> listFromDbAll = new ArrayList<>();

    public class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //We are using the listitem layout for each item in the recycler view
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_for_translation, parent, false);
            return new ViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // position indexes the current filtered list, so each row matches what the last search
            // produced.
            final TranslateDataType myListData = listFromDb.get(position);
            holder.tvName.setText(myListData.getWord());

            // 0 shows the outline heart; any other value shows the filled one.
            if (myListData.getIsFav() == 0) {
                holder.imgFav.setImageResource(R.drawable.ic_baseline_favorite_border_24);
            } else {
                holder.imgFav.setImageResource(R.drawable.ic_baseline_favorite_24);
            }
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MainActivity.count is static, so its value carries over across screens and
                    // activity instances. For example, with count at 2 this tap makes it 3, 3 % 3
                    // == 0, and the ad branch runs.
                    MainActivity.count++;
                    firstad++;

                    if (MainActivity.count % 3 == 0) {
                        // The shared counter is set back to 0 on every third tap.
                        MainActivity.count = 0;
                        // With a loaded ad, opening Meaning waits for onAdClosed; with none, the
                        // word opens at once, as on other taps.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    Intent ii = new Intent(getApplicationContext(), Meaning.class);
                                    // Passes the word text under "getPos"; Meaning looks the row
                                    // up by that text.
                                    ii.putExtra("getPos", myListData.getWord() + "");
                                    startActivity(ii);
                                    // A shown interstitial cannot be shown again, so a fresh one
                                    // is requested after it closes.
                                    requestNewInterstitial();
                                }
                            });
                        } else {
                            Intent ii = new Intent(getApplicationContext(), Meaning.class);
                            ii.putExtra("getPos", myListData.getWord() + "");
                            startActivity(ii);
                            requestNewInterstitial();
                        }
                    } else {
                        Intent ii = new Intent(getApplicationContext(), Meaning.class);
                        ii.putExtra("getPos", myListData.getWord() + "");
                        startActivity(ii);
                        requestNewInterstitial();
                    }
                }
            });

            holder.imgFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myListData.getIsFav() == 0) {
                        // Persists the flag first, then mirrors it in the row, which both in-memory
                        // lists share, so a rebind or a cleared filter shows the same icon.
                        dbHelper.setFav(myListData.getWord(), 1);
                        holder.imgFav.setImageResource(R.drawable.ic_baseline_favorite_24);
                        listFromDb.get(position).setIsFav(1);
                    } else {
                        dbHelper.setFav(myListData.getWord(), 0);
                        holder.imgFav.setImageResource(R.drawable.ic_baseline_favorite_border_24);
                        listFromDb.get(position).setIsFav(0);
                    }
                    // Rebinds all rows so every visible icon reflects the changed flag.
                    adapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return listFromDb.size();
        }


        /**
         * Looks up the row's views once at creation, so binding does not search the layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgFav;
            public TextView tvName;
            public LinearLayout relativeLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                imgFav = itemView.findViewById(R.id.imgFav);
                tvName = itemView.findViewById(R.id.tvName);
                relativeLayout = itemView.findViewById(R.id.relativeLayout);
            }
        }
    }

    /**
     * Public with a single View parameter, the shape a layout onClick attribute calls. It reopens
     * this activity with type "recent", which the type check sends to the recent-words branch.
     */
    public void onRecentClick(View view) {
        startActivity(new Intent(this, RecentAndFavourite.class).putExtra("type", "recent"));
    }

}
