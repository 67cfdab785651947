package com.lanvimex.lanvimex.models.AllCategoryListModel;

/**
 * Footer banner of the category list; the same fields as the home banner.
 */
public class Banner extends com.lanvimex.lanvimex.models.DashBoardModel.Banner {
}
