package com.ixmevel.cam.exit.services;

import com.ixmevel.cam.Hardwick.AppDataBean;

import java.util.ArrayList;

/**
 * The maker's apps for More Apps. The cross-promotion server that fills these lists lies outside
 * this program, so here they stay empty.
 */
public class Common {

    public static ArrayList<AppDataBean> allAppsArrayList = new ArrayList<>();
    public static ArrayList<AppDataBean> withBannersArrayList = new ArrayList<>();
    public static ArrayList<AppDataBean> commonAllAppsArrayList = new ArrayList<>();
    public static ArrayList<AppDataBean> withoutBannersArrayList = new ArrayList<>();
}
