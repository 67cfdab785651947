package com.lanvimex.lanvimex.models.AllCategoryListModel;

import com.lanvimex.lanvimex.models.DashBoardModel.CategoryPost;

/**
 * A post of the category list; the same fields as a home post row.
 */
public class Post extends CategoryPost {
}
