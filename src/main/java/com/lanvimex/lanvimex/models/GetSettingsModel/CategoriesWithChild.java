package com.lanvimex.lanvimex.models.GetSettingsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvimex.lanvimex.R;

import java.util.ArrayList;

/**
 * A category of the settings list with its sub-categories. The header backgrounds are app
 * drawables, not sent by the server.
 */
public class CategoriesWithChild {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("sub_categories")
    @Expose
    private ArrayList<SubCategoryie> subCategoryies;

    public String getTitle() {
        return title;
    }

    public ArrayList<SubCategoryie> getSubCategoryies() {
        return subCategoryies;
    }

    public int[] getCategoryEngImages() {
        return new int[]{R.drawable.header_en_1, R.drawable.header_en_2};
    }

    public int[] getCategoryArabicImages() {
        return new int[]{R.drawable.header_ar_1, R.drawable.header_ar_2, R.drawable.header_ar_3,
                R.drawable.header_ar_4};
    }
}
