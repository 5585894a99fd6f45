/*
 * Entry point of the AIR native extension: createContext ignores the extension id and returns a
 * new WxChatContext, and the lifecycle hooks do nothing.
 */
package air.com.ada.ChengRenNaoLiTrain;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class WxChatExtension      implements FREExtension { 

	@Override
	public FREContext createContext(String extId) {
		//创建我们的Context对象并返回
		return new WxChatContext();
	}

	@Override
	public void dispose() {

	}

	@Override
	public void initialize() {

	}

}
