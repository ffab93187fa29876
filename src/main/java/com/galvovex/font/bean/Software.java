/*
 * Holds a list of SoftwareItem entries behind a public field with a getter and setter.
 */
package com.galvovex.font.bean;

import java.util.List;

/**
 * 相关软件列表实体
 */
public class Software {

	public List<SoftwareItem> software;

	public List<SoftwareItem> getSoftware() {
		return software;
	}

	public void setSoftware(List<SoftwareItem> software) {
		this.software = software;
	}

}
