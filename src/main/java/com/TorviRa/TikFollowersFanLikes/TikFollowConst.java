/*
 * Holds the shared preferences name MyPREFERENCES as a public static string.
 */
package com.TorviRa.TikFollowersFanLikes;

public class TikFollowConst {

    public static String MyPREFERENCES = "PREFS";

}
