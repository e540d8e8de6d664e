// Stand-in for the Audience Network SDK: the banner sizes the code asks for.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50,
    RECTANGLE_HEIGHT_250
}
