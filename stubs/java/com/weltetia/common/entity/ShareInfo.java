/** Stand-in for the host app's share entity: what the share panel shares. */
package com.weltetia.common.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    private String title;
    private String wxcontent;
    private String wxMomentsContent;
    private String url;
    private String iconUrl;
    private transient Bitmap shareLogo;
    private String normalText;
    private String summary;
    private String cancelEventId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWxcontent() {
        return wxcontent;
    }

    public void setWxcontent(String wxcontent) {
        this.wxcontent = wxcontent;
    }

    public String getWxMomentsContent() {
        return wxMomentsContent;
    }

    public void setWxMomentsContent(String wxMomentsContent) {
        this.wxMomentsContent = wxMomentsContent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public Bitmap getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(Bitmap shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getNormalText() {
        return normalText;
    }

    public void setNormalText(String normalText) {
        this.normalText = normalText;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCancelEventId() {
        return cancelEventId;
    }

    public void setCancelEventId(String cancelEventId) {
        this.cancelEventId = cancelEventId;
    }
}
