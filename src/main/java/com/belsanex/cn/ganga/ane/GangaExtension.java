package com.belsanex.cn.ganga.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class GangaExtension implements FREExtension {

	/**
	 * Returns a new GangaContext for every request; extId is ignored.
	 */
	@Override
	public FREContext createContext(String extId) {
		return new GangaContext();
	}

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}

}
