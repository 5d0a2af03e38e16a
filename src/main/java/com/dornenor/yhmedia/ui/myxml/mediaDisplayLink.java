/*
 * Holds one parsed media link, and netid defaults to "0".
 */
package com.dornenor.yhmedia.ui.myxml;

import java.io.Serializable;

public class mediaDisplayLink implements Serializable{
	public String netid = "0";
	public String title = "";
	public String link = "";
}
