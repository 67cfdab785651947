package com.lanvimex.lanvimex.models.SearchModel;

import com.lanvimex.lanvimex.R;
import com.lanvimex.lanvimex.models.DashBoardModel.CategoryPost;

/**
 * One search result: a post row, plus the tag backgrounds the search list cycles through (app
 * drawables, not sent by the server).
 */
public class Payload extends CategoryPost {

    public int[] getCategoryTagImages() {
        return new int[]{R.drawable.tag_bg_1, R.drawable.tag_bg_2, R.drawable.tag_bg_3,
                R.drawable.tag_bg_4, R.drawable.tag_bg_5, R.drawable.tag_bg_6, R.drawable.tag_bg_7};
    }
}
