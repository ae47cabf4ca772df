/** Stand-in for the host app's MVP navigator base: subclasses hold the page jumps. */
package com.weltetia.cleanmvp.presenter;

public class BaseNavigator {
}
