/** Stand-in for the host app's entity of the order reply's "userInfo": the bean (points) real-name checks and the user's flags. */
package com.weltetia.common.entity;

import java.io.Serializable;

public class UserInfoJDBeanEntity implements Serializable {
    public boolean realName;
    public boolean needJdBeanRealName;
    public String userFlagInfo;

    public boolean isRealName() {
        return realName;
    }

    public boolean isNeedJdBeanRealName() {
        return needJdBeanRealName;
    }

    public String getUserFlagInfo() {
        return userFlagInfo;
    }
}
