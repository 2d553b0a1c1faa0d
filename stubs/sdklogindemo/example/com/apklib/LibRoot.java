// JD LibRoot stand-in (README).
package sdklogindemo.example.com.apklib;

import android.app.ActivityThread;
import android.content.Intent;
import android.net.Uri;

public class LibRoot {
   public interface OnStatusListener {
      void onStatus(int status);
   }

   public static void openAppWebViewPage(String path, OnStatusListener listener) {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path)).setPackage("com.jingdong.app.mall");
      try {
         ActivityThread.currentApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
         listener.onStatus(0); // opened
      } catch (RuntimeException e) {
         listener.onStatus(-1); // failed
      }
   }
}
