/** Stand-in for the host app's entity of an invoice notice message. */
package com.weltetia.common.entity;

import java.io.Serializable;

public class InvoiceBaseInfo implements Serializable {
}
