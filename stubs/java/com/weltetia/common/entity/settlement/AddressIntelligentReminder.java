/** Stand-in for the host app's entity of the address editor's smart reminder, handed on to that editor as it came. */
package com.weltetia.common.entity.settlement;

import java.io.Serializable;

public class AddressIntelligentReminder implements Serializable {
}
