package com.dornenor.yhmedia.ui.myxml;

/**
 * Reordering the constants changes their ordinal() values.
 */
public enum VIDEOTYPE {
    LIXIAN,// 离线视频
    MOVIE,  // 电影
    TV_SERIES,  // 电视剧
    ANIME, // 动漫
    VARIETYSHOW, // 综艺
    DOCUMENTARY,// 纪录片
    STUDY // 学习
}
