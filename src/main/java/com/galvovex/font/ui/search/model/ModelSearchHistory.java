/*
 * Holds saved search keys; the list starts empty rather than null, so a new instance means no
 * history.
 */
package com.galvovex.font.ui.search.model;

import com.galvovex.font.ui.common.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ModelSearchHistory extends BaseModel {

    public List<String> searchHistory = new ArrayList<>();

}
