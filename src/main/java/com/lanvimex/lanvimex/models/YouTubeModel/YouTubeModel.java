package com.lanvimex.lanvimex.models.YouTubeModel;

import com.lanvimex.lanvimex.models.ResponseBase;

/**
 * Answer type of the youtube call; SharedPreferenceManager caches it, no screen reads it.
 */
public class YouTubeModel extends ResponseBase {
}
