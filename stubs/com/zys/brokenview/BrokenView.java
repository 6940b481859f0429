package com.zys.brokenview;

/**
 * Stand-in for the broken-glass view library, which is not served here: the app only declares a
 * field of this type.
 */
public class BrokenView {
}
