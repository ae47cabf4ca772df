/** Stand-in for the host app's list-dialog row: a title and its content. */
package com.weltetia.common.ui;

import java.io.Serializable;

public class ListDialogEntity implements Serializable {
    private String title;
    private String content;

    public ListDialogEntity() {
    }

    public ListDialogEntity(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
