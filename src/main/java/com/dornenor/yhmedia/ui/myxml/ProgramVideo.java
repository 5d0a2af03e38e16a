/*
 * Serializable record of one program entry. Its defaults, such as "0" counts and a "0.0" mark,
 * remain wherever a parser leaves a field unset.
 */
package com.dornenor.yhmedia.ui.myxml;

import java.io.Serializable;

/**
 *
 * @Description 说明: 节目项
 *
 */
public class ProgramVideo implements Serializable {
    public int videoId = 0;
    public int cation = 0;
    public String idesc = "";
    public String title = "";
    public String qxd = "1";
    public String img = "";
    public String mark = "0.0";
    public String banben = "";
    public String allcnt = "0";
    public String link = "";
    public String playtime = "0";
    public String isNew = "0";
}
