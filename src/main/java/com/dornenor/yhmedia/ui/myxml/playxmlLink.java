package com.dornenor.yhmedia.ui.myxml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one address list's quality type and its links. linktime and link are filled together, so
 * entry k of each belongs together.
 */
public class playxmlLink implements Serializable{
	public String hdtype = "";
	public String hdtypename = "";
	public List<String> linktime = new ArrayList<String>();
	public ArrayList<String> link = new ArrayList<String>();
}
