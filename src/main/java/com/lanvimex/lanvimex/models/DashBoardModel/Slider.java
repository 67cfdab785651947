package com.lanvimex.lanvimex.models.DashBoardModel;

/**
 * One slider page: a post row (id, title, image, type, category title) shown in home's pager.
 */
public class Slider extends CategoryPost {
}
