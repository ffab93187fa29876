package com.galvovex.font.bean;

/**
 * Fields for one billing channel; every value is kept as a string.
 */
public class PayChannel {
	public String port;// 计费端口
	public String sum;// 计费金额
	public String msg;// 计费内容
	public String inst;// 指令
	public String phn;// 计费号码
	public String detail;
}
