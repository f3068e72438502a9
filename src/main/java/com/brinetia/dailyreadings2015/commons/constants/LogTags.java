/*
 * Enum of log tags; its single constant supplies the prefix string "DR:" through tag().
 */
package com.brinetia.dailyreadings2015.commons.constants;

public enum LogTags {

	DAILY_READINGS("DR:");

	private final String tag;
	
	private LogTags(String tag) {
		this.tag = tag;
	}
	
	public String tag(){
		return this.tag;
	}
}
