/*
 * Wraps a list of image groups in a BaseModel so the list can be handled as a single model object.
 */
package com.galvovex.font.ui.common.utils.image;

import com.galvovex.font.ui.common.model.BaseModel;

import java.util.ArrayList;

/** 
 * 图片组缓存Model
 */
public class ModelLocalImageGroupCache extends BaseModel{
	public ArrayList<ModelImageGroup> localImageList;
	
	public ModelLocalImageGroupCache(ArrayList<ModelImageGroup> localImageList){
		this.localImageList = localImageList;
	}

}
