package com.eltefen.arabic_japanese;

/**
 * One dictionary row: an Arabic word, its Japanese meaning and its favourite flag (0 means not a
 * favourite).
 */
public class TranslateDataType {
    private final String word;
    private final String meaning;
    private int isFav;

    public TranslateDataType(String word, String meaning, int isFav) {
        this.word = word;
        this.meaning = meaning;
        this.isFav = isFav;
    }

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }
}
