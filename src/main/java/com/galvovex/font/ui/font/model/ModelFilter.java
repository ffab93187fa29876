/*
 * Response model for the filter options. It holds a list of groups, and each group has a name, a
 * title (id and name) and its selectable items (id and name). The toString methods give readable
 * dumps for logging.
 */
package com.galvovex.font.ui.font.model;

import com.galvovex.font.ui.common.model.BaseModel;

import j2w.team.mvp.model.J2WModel;

import java.util.ArrayList;
import java.util.List;

public class ModelFilter extends BaseModel {

    /**
     * It starts as an empty list on construction rather than null.
     */
    public List<DataModel> data = new ArrayList<DataModel>();

    public static class DataModel extends J2WModel {

        public String groupName;
        public List<FilterItem> list = new ArrayList<FilterItem>();
        /**
         * The title object is created eagerly, so a group that is just built has a non-null title.
         */
        public FilterTitle filterTitle = new FilterTitle();

        @Override
        public String toString() {
            // filterTitle is left out of this string.
            return "DataModel{" +
                    "groupName='" + groupName + '\'' +
                    ", list=" + list +
                    '}';
        }
    }

    public static class FilterTitle extends J2WModel {
        public String titleId;
        public String titleName;

        @Override
        public String toString() {
            return "FilterTitle{" +
                    "titleId='" + titleId + '\'' +
                    ", titleName='" + titleName + '\'' +
                    '}';
        }
    }

    public static class FilterItem extends J2WModel {
        public String itermId;
        public String itermName;

        @Override
        public String toString() {
            // The label printed for itermName is "itemName".
            return "FilterItem{" +
                    "itermId='" + itermId + '\'' +
                    ", itemName='" + itermName + '\'' +
                    '}';
        }


    }
}
