/*
 * Adds the paging fields of a list response to BaseModel: first/last page flags, page number,
 * sizes and totals.
 */
package com.galvovex.font.ui.common.model;

public class BaseListModel extends BaseModel {
    public boolean firstPage;
    public boolean lastPage;
    public int number;
    public int numberOfElements;
    public int size;
    public int totalElements;
    public int totalPages;
}
