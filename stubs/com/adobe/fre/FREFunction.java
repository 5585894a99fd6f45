// Stand-in for the Adobe AIR runtime's FREFunction: one native function that ActionScript calls by key.
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
