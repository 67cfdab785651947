package com.lanvimex.lanvimex.models.unsubcribe_errormodel;

import com.lanvimex.lanvimex.models.ResponseBase;

/**
 * Answer type of the unsubscribe error-message call; no screen reads it.
 */
public class UnSubcribeErrorModel extends ResponseBase {
}
