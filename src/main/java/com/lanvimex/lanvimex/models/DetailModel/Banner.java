package com.lanvimex.lanvimex.models.DetailModel;

/**
 * Footer banner of the detail screens; the same fields as the home banner.
 */
public class Banner extends com.lanvimex.lanvimex.models.DashBoardModel.Banner {
}
