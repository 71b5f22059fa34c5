package com.ixmevel.cam.exit.services;

import com.ixmevel.cam.Hardwick.Sounds;

import java.util.ArrayList;

/**
 * The maker's apps for More Apps. The cross-promotion server that fills these lists lies outside
 * this program, so here they stay empty.
 */
public class Common {

    public static ArrayList<Sounds> allAppsArrayList = new ArrayList<>();
    public static ArrayList<Sounds> withBannersArrayList = new ArrayList<>();
    public static ArrayList<Sounds> commonAllAppsArrayList = new ArrayList<>();
    public static ArrayList<Sounds> withoutBannersArrayList = new ArrayList<>();
}
