/*
 * Parses the game-center reply into a flag for the floating view, URLs for its pages, badge counts
 * and an optional notice. The forum, task, message and show counts are capped at 10 during
 * parsing, and the clear methods set the message, task and forum counts to 0. GameCenterCallback
 * reads isShow and isShowNotice to decide what to display. Fields that parse does not reach keep
 * their defaults.
 */
package cn.welleno.sdk.gosdk.model;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏信息实体类
 */
public final class GameCenterInfo {

    /**
     * Only the value 1 makes GameCenterCallback create and show the floating view, so the default
     * 0 keeps the view hidden.
     */
    private int isShow = 0;
    private String userUrl;
    private int gameNumber;
    private String gameUrl;
    private int messageNumber;
    private String messageUrl;
    private int taskNumber;
    private String taskUrl;
    private String exchangeUrl;
    private int forumNumber;
    private String forumUrl;
    
    private String helpUrl;
    
    /**
     * The value 1 makes GameCenterCallback open a WebDialog with noticeUrl and noticeTitle.
     */
    private int isShowNotice;
    private String noticeTitle;
    private String noticeUrl;
    
    private int showNumber;
    
    public static final String TAG = "GameCenterInfo";

    /**
     * Keys are read in a fixed order, and the first missing or mistyped key stops parsing; the
     * partly filled object is still returned, never null. For example, with "taskUrl" missing, the
     * user, help, forum and exchange values are set, but taskNumber, messageNumber and
     * isShowNotice stay 0, so no notice is shown.
     */
    public static GameCenterInfo parse(JSONObject data) {
        GameCenterInfo gameCenterInfo =null;
        try {
            gameCenterInfo = new GameCenterInfo();  
            gameCenterInfo.isShow = data.getInt("isshow");
            gameCenterInfo.userUrl = data.getString("userUrl");
            gameCenterInfo.helpUrl = data.getString("helpUrl");
            gameCenterInfo.forumUrl = data.getString("forumUrl");
            // badges are drawn for counts 1 to 10, so a larger count shows the 10 badge
            gameCenterInfo.forumNumber = Math.min(data.getInt("forumNumber"), 10);
            gameCenterInfo.exchangeUrl = data.getString("exchangeUrl");
            
            gameCenterInfo.taskUrl = data.getString("taskUrl");
            // Uses the same cap as the forum count: 25 becomes 10, 3 stays 3, and negative values
            // pass through unchanged.
            gameCenterInfo.taskNumber = Math.min(data.getInt("taskNumber"), 10);
            
            gameCenterInfo.messageUrl = data.getString("messageUrl");
            gameCenterInfo.messageNumber = Math.min(data.getInt("messageNumber"), 10);
            
            // gameNumber is not capped, unlike the other counts.
            gameCenterInfo.gameNumber = data.getInt("gameNumber");
            gameCenterInfo.gameUrl = data.getString("gameUrl");
            
            gameCenterInfo.isShowNotice = data.getInt("isShowNotice");
            gameCenterInfo.noticeTitle = data.getString("noticeTitle");
            gameCenterInfo.noticeUrl = data.getString("noticeUrl");
            
            // showNumber uses the same cap of 10.
            gameCenterInfo.showNumber = Math.min(data.getInt("showNumber"), 10);
        } catch (JSONException e) {
            Log.e("GoGameSDK", "some data is null");
        }
        return gameCenterInfo;
    }

    private void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    private void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    private void setGameNumber(int gameNumber) {
        this.gameNumber = gameNumber;
    }

    private void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    private void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    private void setIsShowNotice(int isShowNotice) {
        this.isShowNotice = isShowNotice;
    }

    private void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    private void setShowNumber(int showNumber) {
        this.showNumber = showNumber;
    }

    private void setExchangeUrl(String exchangeUrl) {
        this.exchangeUrl = exchangeUrl;
    }

    private void setForumUrl(String forumUrl) {
        this.forumUrl = forumUrl;
    }

    private void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    private void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    private void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    private int getGameNumber() {
        return gameNumber;
    }

    private String getGameUrl() {
        return gameUrl;
    }

    private String getExchangeUrl() {
        return exchangeUrl;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    /**
     * Sets the message badge count to 0 in this object only; a new object from parse carries the
     * server's count again.
     */
    public void clearMessageNumber() {
        this.messageNumber = 0;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public int getTaskNumber() {
        return taskNumber;
    }

    /**
     * Works like clearMessageNumber, for the task badge.
     */
    public void clearTaskNumber() {
        this.taskNumber = 0;
    }

    public String getTaskUrl() {
        return taskUrl;
    }
    
    public int getForumNumber() {
        return forumNumber;
    }

    /**
     * Works like clearMessageNumber, for the forum badge.
     */
    public void clearForumNumber() {
        this.forumNumber = 0;
    }
    
    public String getForumUrl() {
        return forumUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public int getIsShowNotice() {
        return isShowNotice;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public int getShowNumber() {
        return showNumber;
    }

    /**
     * GameCenterCallback logs this text when SDK logging is enabled.
     */
    @Override
    public String toString() {
        return "GameCenterInfo [isshow=" + isShow + ", userUrl=" + userUrl
                + ", gameNumber=" + gameNumber + ", gameUrl=" + gameUrl
                + ", messageNumber=" + messageNumber + ", messageUrl="
                + messageUrl + ", taskNumber=" + taskNumber + ", taskUrl="
                + taskUrl + ", exchangeUrl=" + exchangeUrl + ", forumNumber="
                + forumNumber + ", forumUrl=" + forumUrl + ", helpUrl="
                + helpUrl + ", isShowNotice=" + isShowNotice + ", noticeTitle="
                + noticeTitle + ", noticeUrl=" + noticeUrl + ", showNumber="
                + showNumber + "]";
    }

    
}
