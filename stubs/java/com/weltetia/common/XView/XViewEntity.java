/** Stand-in for the host app's web layer settings: the page address and whether it closes itself. */
package com.weltetia.common.XView;

public class XViewEntity {
    public String url;
    public boolean needAutoClose;
}
