/*
 * Label id and name pair, the same shape as ModelFontDetail.LabelListBosModel.
 */
package com.galvovex.font.ui.fontdetail.model;

import j2w.team.mvp.model.J2WModel;

public class LabelListBos extends J2WModel {
    public String labelId;
    public String labelName;
}
