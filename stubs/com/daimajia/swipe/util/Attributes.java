// Stand-in for AndroidSwipeLayout (com.daimajia.swipe:library, not served): how many rows may be open at once.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single,
        Multiple
    }
}
