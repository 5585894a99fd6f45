/*
 * Static holder for the extension context and app ID that WxChatInit sets.
 */
package air.com.ada.ChengRenNaoLiTrain;

import com.adobe.fre.FREContext;

public class Constants {
        public static FREContext context;
        public static String APP_ID;
}
