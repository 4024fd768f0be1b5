package com.eltefen.arabic_japanese;

import android.content.Context;

/**
 * Created by RecentAndFavourite with the application context; nothing else of it is used.
 */
public class SearchInternet {
    public SearchInternet(Context context) {
    }
}
