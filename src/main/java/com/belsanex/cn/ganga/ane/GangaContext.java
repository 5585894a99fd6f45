/*
 * Maps the seven ActionScript-visible function names to their FREFunction handlers; getFunctions
 * builds a new map with new handler instances on each call, and dispose has nothing to release.
 */
package com.belsanex.cn.ganga.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class GangaContext extends FREContext {

    @Override
    public void dispose() {
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> fm = new HashMap<String, FREFunction>();
        fm.put("initSDK", new GangaInitSDK());
        fm.put("charge", new GangaCharge());
        fm.put("pay", new GangaPay());
        fm.put("exit", new GangaExit());
        fm.put("musicEnable", new GangaMusicEnable());
        fm.put("viewMoreGame", new GangaViewMoreGame());
        fm.put("getMetaData", new GangaGetMetaData());
        return fm;
    }

}
