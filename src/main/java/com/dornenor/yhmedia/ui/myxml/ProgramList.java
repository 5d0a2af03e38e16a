/*
 * Holds one page of programs from a JSON list or search reply, plus the paging numbers sent with
 * it. getProgramList and getSearchProgramList build a query URL and pass it to
 * VstConstants.connServerForResult. They then hand the reply text to parseJsonProgramList, which
 * fills a new ProgramList. copyProgramList moves a range of programs and the paging fields into
 * another list.
 */
package com.dornenor.yhmedia.ui.myxml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @Description 说明: 节目列表
 *
 */
public class ProgramList implements Serializable {

    private static final long serialVersionUID = 1L;
    public int videoCount = 0;
    public int zurpage = 0;
    /**
     * maxpage is kept as the reply's string, while the other paging values are ints.
     */
    public String maxpage = "0";
    public int punpage = 0;
    public int sitePage = 0;
    public List<ProgramVideo> programs = new ArrayList<ProgramVideo>();

    /**
     * 赋值，将第a到b的节目赋值到新的列表
     *
     * @param src
     * @param dest
     * @param a    为源列表开始序号
     * @param b    为源列表结束序号
     */
    public static void copyProgramList(ProgramList src, ProgramList dest, int a, int b) {

        // Copies the paging fields except sitePage. Programs are appended, so dest keeps whatever
        // it already held.
        dest.videoCount = src.videoCount;
        dest.maxpage = src.maxpage;
        dest.punpage = src.punpage;
        dest.zurpage = src.zurpage;

        // The range is half-open: a=2 and b=5 append src items 2, 3 and 4. A b beyond the src size
        // throws IndexOutOfBoundsException.
        for (int i = a; i < b; i++) {
            dest.programs.add(src.programs.get(i));
        }
    }

    /**
     * @param page
     * @param num
     * @param type
     * @return
     * @Title: getProgramList
     * @Description: Program列表
     */
    public static ProgramList getProgramList(int page, int num, VIDEOTYPE type) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://media.example/list?");
        sb.append("page=").append(page);
        sb.append("&num=").append(num);
        // The type is sent as its enum ordinal, so reordering the VIDEOTYPE constants changes the
        // tid value sent.
        sb.append("&tid=").append(type.ordinal());
        String jsonString = VstConstants.connServerForResult(sb.toString());

        return parseJsonProgramList(jsonString);
    }

    /**
     * @param result
     * @return
     * @Title: getSearchProgramList
     * @Description: Search节目列表
     */
    public static ProgramList getSearchProgramList(int result, String searchKey, int page, VIDEOTYPE type) {
        StringBuilder sb = new StringBuilder();
        sb.append("http://media.example/so?");
        sb.append("data=so");
        sb.append("&num=").append(result);
        // The search key is URL-encoded as UTF-8, so spaces and non-ASCII characters reach the
        // server intact.
        sb.append("&wd=").append(java.net.URLEncoder.encode(searchKey, java.nio.charset.StandardCharsets.UTF_8));
        sb.append("&page=").append(page);
        sb.append("&tid=").append(type.ordinal());
        String jsonString = VstConstants.connServerForResult(sb.toString());
        return parseJsonProgramList(jsonString);
    }

    /**
     * @param jsonContent
     * @return
     * @Title: parseJsonProgramList
     * @Description: 解析Json返回给Program列表
     */
    public static ProgramList parseJsonProgramList(String jsonContent) {
        // On a JSONException null is returned, so callers can tell a failed reply from an empty
        // list.
        ProgramList programList = new ProgramList();
        try {
            // A reply that is not a JSON object makes this constructor throw JSONException.
            JSONObject jsObj = new JSONObject(jsonContent);
            // getInt and getString throw on a missing key, so one video lacking a field fails the
            // whole reply.
            programList.videoCount = jsObj.getInt("video_count");
            programList.zurpage = jsObj.getInt("zurpage");
            programList.maxpage = jsObj.getString("maxpage");
            programList.punpage = jsObj.getInt("punpage");

            JSONArray array = jsObj.getJSONArray("video");
            for (int i = 0; i < array.length(); i++) {
                // opt does no type check, and the cast assumes each array entry is an object.
                JSONObject obj = (JSONObject) array.opt(i);
                // allcnt, playtime and isNew are not read from the reply and keep their
                // ProgramVideo defaults.
                ProgramVideo video = new ProgramVideo();
                video.videoId = obj.getInt("id");
                video.cation = obj.getInt("cation");
                video.idesc = obj.getString("idesc");
                video.title = obj.getString("title");
                video.qxd = obj.getString("qxd");
                video.img = obj.getString("img");
                video.mark = obj.getString("mark");
                video.banben = obj.getString("banben");
                // The detail link is built from the id rather than read from the reply, e.g. id 42
                // gives a link ending in id=42.
                video.link = "http://media.example/catalog/?data=info&id=" + video.videoId;
                programList.programs.add(video);
            }
        } catch (JSONException e) {
            System.out.println("Json parse error");
            e.printStackTrace();
            return null;
        }
        return programList;
    }
}
