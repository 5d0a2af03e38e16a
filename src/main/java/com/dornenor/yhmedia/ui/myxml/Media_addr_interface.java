package com.dornenor.yhmedia.ui.myxml;

/**
 * 
 * @Description 说明: 站点的一个播放地址
 * 
 */
public interface Media_addr_interface {
}
